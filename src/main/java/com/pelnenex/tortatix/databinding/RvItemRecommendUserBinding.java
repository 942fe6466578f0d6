/*
 * Gives typed access to the five child views of a recommended account row and to its
 * ConstraintLayout root. Callers get a binding from either inflate overload, both of which
 * delegate to bind, or by calling bind on a row inflated elsewhere. bind looks up btn_follow,
 * btn_profile, iv_avatar, tv_authentication and tv_user_name in that order and throws on the first
 * one missing, so a returned binding never holds a null field.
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
 * Views of rv_item_recommend_user, one recommended account: avatar, name, authentication
 * label, follow and profile buttons.
 */
public final class RvItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnProfile;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private RvItemRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollow,
      @NonNull TextView btnProfile,
      @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvAuthentication,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnProfile = btnProfile;
    this.ivAvatar = ivAvatar;
    this.tvAuthentication = tvAuthentication;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.rv_item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRecommendUserBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the error after a break names that view.
    int id;
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // If btn_follow exists but btn_profile does not, the block breaks here with id set to
      // R.id.btn_profile, and the exception message names btn_profile.
      id = R.id.btn_profile;
      TextView btnProfile = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvItemRecommendUserBinding((ConstraintLayout) rootView,
          btnFollow,
          btnProfile,
          ivAvatar,
          tvAuthentication,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
