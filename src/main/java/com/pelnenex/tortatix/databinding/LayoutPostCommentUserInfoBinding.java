/*
 * Gives typed access to R.layout.layout_post_comment_user_info: a ConstraintLayout root with a
 * plain View, an ImageFilterView and three TextViews. The inflate overloads build the tree without
 * attaching it through the inflater and then call bind. bind finds all five children in a fixed
 * order before the private constructor stores them. The binding exposes the views only; it holds
 * no data of its own.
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

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPostCommentUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnProfile is typed as a plain View, so only the base View API, such as click listeners, is
   * available through it.
   */
  @NonNull
  public final View btnProfile;

  /**
   * iv_avatar is also used in layout_comment_input_view; the lookup searches only within this
   * binding's root, so the two never clash.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvUserName;

  private LayoutPostCommentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnProfile, @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvAuthentication, @NonNull TextView tvLike, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnProfile = btnProfile;
    this.ivAvatar = ivAvatar;
    this.tvAuthentication = tvAuthentication;
    this.tvLike = tvLike;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostCommentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostCommentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this root rather than the parent; attaching, if
    // requested, happens separately.
    View root = inflater.inflate(R.layout.layout_post_comment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostCommentUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A failed lookup breaks out with id set to that child. If tv_like is the first missing one,
    // btn_profile, iv_avatar and tv_authentication were found, and the message names tv_like.
    missingId: {
      id = R.id.btn_profile;
      View btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPostCommentUserInfoBinding((ConstraintLayout) rootView, btnProfile, ivAvatar,
          tvAuthentication, tvLike, tvUserName);
    }
    // getResourceName converts the numeric id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
