/*
 * Binds the in-app browser page layout: a scrolling web view, a progress bar, a load placeholder,
 * a video player with its containers, a draggable image and one plain view. inflate builds the
 * tree and passes it to bind. bind checks the eight children in a fixed order, stops at the first
 * absent one and throws a NullPointerException naming its id. Otherwise it stores all references
 * in a holder with no further state.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gsyvideoplayer.video.PreViewGSYVideoPlayer;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ScrollWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.DraggableImageView;

public final class PageBrowserBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to RelativeLayout only after all eight lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DraggableImageView ivApplyUse;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollWebView scrollWebView;

  /**
   * Typed only as View, so bind accepts whatever widget carries the view id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final PreViewGSYVideoPlayer webPlayer;

  @NonNull
  public final NestedScrollView webTopLayout;

  @NonNull
  public final RelativeLayout webTopLayoutVideo;

  private PageBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull DraggableImageView ivApplyUse, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ProgressBar progressbar, @NonNull ScrollWebView scrollWebView, @NonNull View view,
      @NonNull PreViewGSYVideoPlayer webPlayer, @NonNull NestedScrollView webTopLayout,
      @NonNull RelativeLayout webTopLayoutVideo) {
    this.rootView = rootView;
    this.ivApplyUse = ivApplyUse;
    this.loadPlaceholder = loadPlaceholder;
    this.progressbar = progressbar;
    this.scrollWebView = scrollWebView;
    this.view = view;
    this.webPlayer = webPlayer;
    this.webTopLayout = webTopLayout;
    this.webTopLayoutVideo = webTopLayoutVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned while parent shapes
    // its layout params; the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.page_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBrowserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Every step sets id before its search, and the first null breaks to the throw. If
    // scroll_webView were absent, view, web_player and the two top layouts would never be
    // searched.
    missingId: {
      id = R.id.iv_apply_use;
      DraggableImageView ivApplyUse = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyUse == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scroll_webView;
      ScrollWebView scrollWebView = ViewBindings.findChildViewById(rootView, id);
      if (scrollWebView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.web_player;
      PreViewGSYVideoPlayer webPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webPlayer == null) {
        break missingId;
      }

      id = R.id.web_top_layout;
      NestedScrollView webTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (webTopLayout == null) {
        break missingId;
      }

      id = R.id.web_top_layout_video;
      RelativeLayout webTopLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (webTopLayoutVideo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout fails
      // at this cast with ClassCastException.
      return new PageBrowserBinding((RelativeLayout) rootView, ivApplyUse, loadPlaceholder,
          progressbar, scrollWebView, view, webPlayer, webTopLayout, webTopLayoutVideo);
    }
    // getResourceName yields package:type/entry, so a missing web_player produces a message ending
    // with :id/web_player after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
