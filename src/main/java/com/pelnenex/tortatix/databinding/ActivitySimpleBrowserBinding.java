/*
 * Binds the activity_simple_browser layout: a ConstraintLayout root holding a CommonToolbar and a
 * CommonWebView. inflate creates the tree and bind fetches both children, and an instance exists
 * only if both are present.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bridge.widget.CommonWebView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySimpleBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final CommonWebView webView;

  private ActivitySimpleBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbar toolBar, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent. The
    // parent only contributes layout params until addView below.
    View root = inflater.inflate(R.layout.activity_simple_browser, parent, false);
    // Attaching requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Toolbar first, then web view. If tool_bar is absent, id stays R.id.tool_bar and the web view
    // lookup is skipped.
    missingId: {
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children were found, and the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivitySimpleBrowserBinding((ConstraintLayout) rootView, toolBar, webView);
    }
    // The exception text carries the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
