/*
 * Binds R.layout.view_cloud_piercing_arrow_bottom_float_window. inflate builds the layout, and
 * bind finds ivArrow and tvArrowCount under the RelativeLayout root. Both views are required, so a
 * binding exists only once both have been found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewCloudPiercingArrowBottomFloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvArrowCount;

  private ViewCloudPiercingArrowBottomFloatWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvArrowCount) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvArrowCount = tvArrowCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudPiercingArrowBottomFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudPiercingArrowBottomFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the layout's own root rather than parent.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_cloud_piercing_arrow_bottom_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudPiercingArrowBottomFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, ivArrow and then tvArrowCount. If ivArrow is missing, the second
    // lookup never runs and id still names iv_arrow, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_arrow_count;
      TextView tvArrowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowCount == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout.
      return new ViewCloudPiercingArrowBottomFloatWindowBinding((RelativeLayout) rootView, ivArrow,
          tvArrowCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
