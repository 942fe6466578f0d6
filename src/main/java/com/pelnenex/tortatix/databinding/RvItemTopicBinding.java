/*
 * Binds the four text views of a topic card and its ConstraintLayout root. Both inflate overloads
 * end in bind, which looks up tv_des, tv_name, tv_user_count and tv_user_name in that order and
 * throws on the first one absent, so callers receive either a fully filled binding or an
 * exception.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.tortatix.R;

/**
 * Views of rv_item_topic, one topic card: name, description, starter and participant count.
 */
public final class RvItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind supplies non-null views once all four lookups have passed.
   */
  private RvItemTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDes,
      @NonNull TextView tvName,
      @NonNull TextView tvUserCount,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvUserCount = tvUserCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.rv_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTopicBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tv_user_count missing, the block breaks on the third lookup, id keeps
    // R.id.tv_user_count and tv_user_name is never searched.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvItemTopicBinding((ConstraintLayout) rootView,
          tvDes,
          tvName,
          tvUserCount,
          tvUserName);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
