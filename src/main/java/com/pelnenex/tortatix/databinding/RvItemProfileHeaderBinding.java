/*
 * Keeps typed references to the six child views of the profile header plus its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up btn_follow, iv_avatar,
 * tv_authentication, tv_fans_count, tv_like_count and tv_user_name in that order and stops at the
 * first one missing. The fields are final, so a binding always refers to the views found when bind
 * ran; a new root needs a new call to bind.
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
 * Views of rv_item_profile_header, the header of a media club profile: avatar, name,
 * authentication label, fan and like counts and the follow button.
 */
public final class RvItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private RvItemProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollow,
      @NonNull ImageFilterView ivAvatar,
      @NonNull TextView tvAuthentication,
      @NonNull TextView tvFansCount,
      @NonNull TextView tvLikeCount,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.tvAuthentication = tvAuthentication;
    this.tvFansCount = tvFansCount;
    this.tvLikeCount = tvLikeCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attachment, so adding the returned root to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches in a separate step below, so with attachToParent true
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_item_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProfileHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it names the missing view.
    int id;
    // Example: a layout holding every view except tv_fans_count leaves this block on the fourth
    // lookup, and tv_like_count and tv_user_name are not searched.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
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

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvItemProfileHeaderBinding((ConstraintLayout) rootView,
          btnFollow,
          ivAvatar,
          tvAuthentication,
          tvFansCount,
          tvLikeCount,
          tvUserName);
    }
    // Resolves the id to its resource name so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
