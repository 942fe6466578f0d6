/*
 * Binds the name and description views of a topic picker row, whose root is a LinearLayout.
 * inflate delegates to bind, which looks up tv_des before tv_name and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.tortatix.R;

/**
 * Views of rv_item_select_topic, one topic in the topic picker: name and description.
 */
public final class RvItemSelectTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private RvItemSelectTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.rv_item_select_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_des is searched first, so if both views are missing the error names tv_des.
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

      // The root must be a LinearLayout, unlike the ConstraintLayout and FrameLayout roots of the
      // other item bindings.
      return new RvItemSelectTopicBinding((LinearLayout) rootView,
          tvDes,
          tvName);
    }
    // Reached only after a break; id then holds whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
