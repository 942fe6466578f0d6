/*
 * Binds the avatar and five text views of a topic detail header plus its ConstraintLayout root.
 * inflate always delegates to bind, which searches iv_avatar, tv_count, tv_des, tv_topic_name,
 * tv_user_count and tv_user_name in that order and throws a NullPointerException naming the first
 * missing id. All fields are final and assigned once, so the binding keeps pointing at the views
 * found when bind ran.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.tortatix.R;

/**
 * Views of rv_item_topic_detail_header, the header of a topic's post list: topic name,
 * description, starter, participant and post counts.
 */
public final class RvItemTopicDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind, with the six views it found.
   */
  private RvItemTopicDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvCount,
      @NonNull TextView tvDes,
      @NonNull TextView tvTopicName,
      @NonNull TextView tvUserCount,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvDes = tvDes;
    this.tvTopicName = tvTopicName;
    this.tvUserCount = tvUserCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_topic_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTopicDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block; for example, if tv_des is missing after iv_avatar
    // and tv_count were found, id is R.id.tv_des and the remaining three views are skipped.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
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

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new RvItemTopicDetailHeaderBinding((ConstraintLayout) rootView,
          ivAvatar,
          tvCount,
          tvDes,
          tvTopicName,
          tvUserCount,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
