/*
 * Gives typed access to R.layout.layout_default_user_avatar, a FrameLayout root holding an
 * ImageFilterView and a TextView. inflate builds the tree detached, may add it to a parent, then
 * calls bind. bind looks up both children by id and throws with the name of the first one missing,
 * so the private constructor runs only when both exist.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDefaultUserAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatarBg;

  @NonNull
  public final TextView tvUserName;

  private LayoutDefaultUserAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivAvatarBg, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatarBg = ivAvatarBg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this root and not the parent; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_default_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultUserAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order fixes the error message: if both children are missing, the exception names
    // iv_avatar_bg, because it is checked first.
    missingId: {
      id = R.id.iv_avatar_bg;
      ImageFilterView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LayoutDefaultUserAvatarBinding((FrameLayout) rootView, ivAvatarBg, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
