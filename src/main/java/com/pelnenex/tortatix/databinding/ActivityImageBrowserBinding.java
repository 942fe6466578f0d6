/*
 * Inflates or wraps the activity_image_browser layout and holds typed references to its root
 * FrameLayout and five views found beneath it by id. Both inflate overloads end in bind, which
 * checks each id in a fixed order and either returns a fully filled instance or throws a
 * NullPointerException, so no caller gets a partly filled binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CompatViewPager;

/**
 * Built only through bind, because the constructor is private; each view field is final and set
 * once.
 */
public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout moduleDetailImageIndicatorContainer;

  @NonNull
  public final CompatViewPager pager;

  /**
   * Same object as rootView and getRoot(), obtained by casting the bind argument rather than by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvTotalNum;

  private ActivityImageBrowserBinding(@NonNull FrameLayout rootView, @NonNull TextView indicator,
      @NonNull ImageView ivBack, @NonNull RelativeLayout moduleDetailImageIndicatorContainer,
      @NonNull CompatViewPager pager, @NonNull FrameLayout root, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.moduleDetailImageIndicatorContainer = moduleDetailImageIndicatorContainer;
    this.pager = pager;
    this.root = root;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false lets it derive layout params from
    // parent without adding the view; a true attachToParent then needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the last id looked up; e.g. with indicator found and iv_back
    // absent, id is R.id.iv_back when the name lookup runs.
    missingId: {
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.module_detail_image_indicator_container;
      RelativeLayout moduleDetailImageIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailImageIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      CompatViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before tv_total_num is
      // checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      return new ActivityImageBrowserBinding((FrameLayout) rootView, indicator, ivBack,
          moduleDetailImageIndicatorContainer, pager, root, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
