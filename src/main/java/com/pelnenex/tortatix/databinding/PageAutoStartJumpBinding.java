/*
 * Inflates the page_auto_start_jump layout and binds its LinearLayout root plus five children:
 * ImageView iv_setting, RelativeLayout layout_how_to_set, LinearLayout layout_setting_tip, the
 * view line_above_recyclerview and RecyclerView recycler_view. inflate builds the tree unattached,
 * optionally adds it to the parent, then calls bind. bind finds each child in that order; the
 * private constructor runs only when all five are present, so every public field of an instance is
 * non-null. Otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAutoStartJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutHowToSet;

  @NonNull
  public final LinearLayout layoutSettingTip;

  /**
   * Typed as plain View, so any widget may sit at this id without breaking the binding.
   */
  @NonNull
  public final View lineAboveRecyclerview;

  @NonNull
  public final RecyclerView recyclerView;

  private PageAutoStartJumpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout layoutHowToSet, @NonNull LinearLayout layoutSettingTip,
      @NonNull View lineAboveRecyclerview, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.layoutHowToSet = layoutHowToSet;
    this.layoutSettingTip = layoutSettingTip;
    this.lineAboveRecyclerview = lineAboveRecyclerview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAutoStartJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAutoStartJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.page_auto_start_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAutoStartJumpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run top to bottom; with iv_setting and recycler_view both missing, the exception
      // names iv_setting.
      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_how_to_set;
      RelativeLayout layoutHowToSet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHowToSet == null) {
        break missingId;
      }

      id = R.id.layout_setting_tip;
      LinearLayout layoutSettingTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingTip == null) {
        break missingId;
      }

      id = R.id.line_above_recyclerview;
      // No cast here, unlike the other lookups, so a change of widget type at this id cannot cause
      // a ClassCastException.
      View lineAboveRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveRecyclerview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view at recycler_view must be a RecyclerView or a subclass for this cast to succeed.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments are positional and match the constructor order; the root must be a LinearLayout
      // or the cast throws.
      return new PageAutoStartJumpBinding((LinearLayout) rootView, ivSetting, layoutHowToSet,
          layoutSettingTip, lineAboveRecyclerview, recyclerView);
    }
    // Example: if only layout_setting_tip is absent, id holds R.id.layout_setting_tip here and the
    // message ends in com.pelnenex.tortatix:id/layout_setting_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
