/*
 * Inflates or wraps the platform message-center layout: a LinearLayout root with two ImageViews
 * and a RecyclerView. bind finds bt_manage_cate, pc_img and rv_recent_category in that order, and
 * throws a NullPointerException naming the first one not found. On success the private constructor
 * stores the four references in final fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlatformMsgCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btManageCate;

  @NonNull
  public final ImageView pcImg;

  /**
   * Handed out as found. This class sets no adapter or layout manager on it, so callers must do
   * that before it shows items.
   */
  @NonNull
  public final RecyclerView rvRecentCategory;

  private ViewPlatformMsgCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btManageCate, @NonNull ImageView pcImg,
      @NonNull RecyclerView rvRecentCategory) {
    this.rootView = rootView;
    this.btManageCate = btManageCate;
    this.pcImg = pcImg;
    this.rvRecentCategory = rvRecentCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlatformMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlatformMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. addView attaches the root when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_platform_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlatformMsgCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.bt_manage_cate;
      ImageView btManageCate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btManageCate == null) {
        break missingId;
      }

      id = R.id.pc_img;
      ImageView pcImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pcImg == null) {
        break missingId;
      }

      id = R.id.rv_recent_category;
      // Reached only after both image views were found, so a missing RecyclerView is reported
      // under rv_recent_category.
      RecyclerView rvRecentCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecentCategory == null) {
        break missingId;
      }

      return new ViewPlatformMsgCenterBinding((LinearLayout) rootView, btManageCate, pcImg,
          rvRecentCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
