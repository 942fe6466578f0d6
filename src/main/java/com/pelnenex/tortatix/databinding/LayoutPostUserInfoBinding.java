/*
 * Binds the layout_post_user_info layout, a ConstraintLayout root with a follow TextView, a
 * profile View, an avatar ImageFilterView and three more TextViews, to final fields. inflate
 * builds the tree and calls bind. bind resolves the six children in a fixed order, stops at the
 * first one that is absent and throws with that child's resource name. When all six are found,
 * bind passes them to the private constructor. The holder keeps the same view instances, so
 * updates through its fields change what is displayed.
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

public final class LayoutPostUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  /**
   * Typed as a plain View, so bind stores whatever view carries btn_profile without a cast.
   */
  @NonNull
  public final View btnProfile;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public static LayoutPostUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent shape the layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_post_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostUserInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with btn_follow and
      // tv_time both absent, the first check breaks out and the message ends in ":id/btn_follow".
      id = R.id.btn_follow;
      TextView btnFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      // Unlike the other lookups, this one has no cast, matching the View type of btnProfile.
      View btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutPostUserInfoBinding((ConstraintLayout) rootView, btnFollow, btnProfile,
          ivAvatar, tvAuthentication, tvTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutPostUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow,
      @NonNull View btnProfile, @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvAuthentication, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnProfile = btnProfile;
    this.ivAvatar = ivAvatar;
    this.tvAuthentication = tvAuthentication;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
