/*
 * Binds the activity_oauth_check layout to typed fields: a ConstraintLayout root holding a top
 * container, app icon, avatar image and selection image. It also holds TextViews for app name,
 * tips, cancel and confirm, an AutoFeedTextView for the name, and two plain views at top and
 * bottom. Callers inflate the layout through inflate, which delegates to bind, or call bind on a
 * root they inflated themselves. bind resolves twelve ids one after another in a fixed order and
 * constructs the binding only when all are present; otherwise it throws naming the first id that
 * failed.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.AutoFeedTextView;

public final class ActivityOauthCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerTop;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAuthTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AutoFeedTextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityOauthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerTop, @NonNull ImageView ivAppIcon,
      @NonNull AvatarImageView ivHead, @NonNull ImageView ivSelected, @NonNull TextView tvAppName,
      @NonNull TextView tvAuthTip, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull AutoFeedTextView tvName, @NonNull TextView tvTips, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.clContainerTop = clContainerTop;
    this.ivAppIcon = ivAppIcon;
    this.ivHead = ivHead;
    this.ivSelected = ivSelected;
    this.tvAppName = tvAppName;
    this.tvAuthTip = tvAuthTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOauthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOauthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root and not
    // parent; passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_oauth_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOauthCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failing view: if iv_head
    // is missing, clContainerTop and ivAppIcon were found, the block exits at iv_head, and the
    // nine ids after it are never searched.
    missingId: {
      id = R.id.cl_container_top;
      ConstraintLayout clContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (clContainerTop == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip;
      TextView tvAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The result is assigned to an AutoFeedTextView, so a view under tv_name of another type
      // fails with a ClassCastException here rather than yielding null.
      AutoFeedTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout, as inflate produces; a root of any
      // other type throws ClassCastException here.
      return new ActivityOauthCheckBinding((ConstraintLayout) rootView, clContainerTop, ivAppIcon,
          ivHead, ivSelected, tvAppName, tvAuthTip, tvCancel, tvConfirm, tvName, tvTips, viewBottom,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
