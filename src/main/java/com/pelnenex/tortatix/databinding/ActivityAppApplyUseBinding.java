/*
 * Gives typed access to the views of the activity_app_apply_use layout, which has a
 * ConstraintLayout root with a navigation container, back icon, title text, load placeholder and
 * web view. inflate creates the layout and hands its root to bind, and code that already has the
 * root calls bind directly. bind finds each child by ID in a fixed order and either builds the
 * instance or throws naming the first child that is absent.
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

import com.common.bridge.widget.CommonWebView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 申请使用-Activity
 */
public final class ActivityAppApplyUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ActivityAppApplyUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppApplyUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here; passing false also makes
    // inflate return the inflated ConstraintLayout instead of the parent, which is what bind and
    // its cast expect.
    View root = inflater.inflate(R.layout.activity_app_apply_use, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityAppApplyUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout navContainer, @NonNull TextView tvTitle,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadPlaceholder = loadPlaceholder;
    this.navContainer = navContainer;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAppApplyUseBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup so a missing view can be reported by name.
    int id;
    missingId:
    {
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

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityAppApplyUseBinding((ConstraintLayout) rootView, ivBack, loadPlaceholder,
          navContainer, tvTitle, webView);
    }
    // id still holds the first ID whose lookup returned null; with both tv_title and web_view
    // absent, the message names tv_title because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
