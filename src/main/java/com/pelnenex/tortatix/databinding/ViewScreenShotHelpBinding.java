/*
 * Binds the view_screen_shot_help layout: a FrameLayout root containing a BubbleLinearLayout
 * container and a screenshot ImageView. The inflate overloads create the tree and pass its root to
 * bind. bind finds both children and either returns the holder or throws, naming the first one it
 * could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.pelnenex.tortatix.R;

public final class ViewScreenShotHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as BubbleLinearLayout so callers can use its own methods without casting.
   */
  @NonNull
  public final BubbleLinearLayout bllContainer;

  @NonNull
  public final ImageView ivScreenshotImage;

  private ViewScreenShotHelpBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLinearLayout bllContainer, @NonNull ImageView ivScreenshotImage) {
    this.rootView = rootView;
    this.bllContainer = bllContainer;
    this.ivScreenshotImage = ivScreenshotImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenShotHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenShotHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout params; attaching waits for the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_screen_shot_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenShotHelpBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bll_container;
      BubbleLinearLayout bllContainer = ViewBindings.findChildViewById(rootView, id);
      if (bllContainer == null) {
        break missingId;
      }

      id = R.id.iv_screenshot_image;
      ImageView ivScreenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshotImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here, after
      // both children were found.
      return new ViewScreenShotHelpBinding((FrameLayout) rootView, bllContainer, ivScreenshotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
