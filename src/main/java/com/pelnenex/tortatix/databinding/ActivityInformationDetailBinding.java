/*
 * Inflates or wraps the activity_information_detail layout and keeps typed references to its root
 * ConstraintLayout and eight views located by id, among them a CommentInputView, a
 * CommonLoadPlaceholder and a CommonWebView. Control runs from either inflate overload into bind,
 * which resolves the ids in a fixed order and returns an instance only when all eight are present,
 * otherwise throwing a NullPointerException.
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

import com.common.bridge.widget.CommonWebView;
import com.velrofen.widget.CommentInputView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so every public field
 * is non-null once one exists.
 */
public final class ActivityInformationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentInputView bottomView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so no view class is imposed on this id.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final CommonWebView webView;

  private ActivityInformationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentInputView bottomView, @NonNull ImageView btnShare, @NonNull ImageView ivBack,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ConstraintLayout navContainer,
      @NonNull TextView tvTitle, @NonNull View viewShadow, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.loadPlaceholder = loadPlaceholder;
    this.navContainer = navContainer;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching, when asked for, is done by the addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id; e.g. if bottom_view and
    // btn_share are found but iv_back is not, R.id.iv_back is the one named.
    missingId: {
      id = R.id.bottom_view;
      CommentInputView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.nav_container;
      ConstraintLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups succeed, so a root
      // of another type fails with ClassCastException rather than the missing-view error.
      return new ActivityInformationDetailBinding((ConstraintLayout) rootView, bottomView, btnShare,
          ivBack, loadPlaceholder, navContainer, tvTitle, viewShadow, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for example one ending
    // in id/web_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
