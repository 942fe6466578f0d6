/*
 * Binds a banner item layout with a ConstraintLayout root that holds an ImageFilterView and a
 * TextView. inflate loads the layout and passes the root to bind, which looks up iv_picture and
 * then tv_start_use. It returns a binding only when both exist, and the first missing one raises a
 * NullPointerException naming it.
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

public final class WelcomeBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivPicture;

  @NonNull
  public final TextView tvStartUse;

  private WelcomeBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivPicture, @NonNull TextView tvStartUse) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvStartUse = tvStartUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true, the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBannerItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view, e.g.
    // R.id.iv_picture if the image is absent, in which case tv_start_use is never checked.
    missingId: {
      id = R.id.iv_picture;
      ImageFilterView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WelcomeBannerItemBinding((ConstraintLayout) rootView, ivPicture, tvStartUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
