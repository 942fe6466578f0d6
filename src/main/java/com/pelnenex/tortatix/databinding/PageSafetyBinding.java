/*
 * Gives typed access to the page_safety layout, whose root is a ScrollView holding ten required
 * children: two TextViews, six layout rows and two of the app's SwitchView toggles. Both inflate
 * methods load the layout and pass its root to bind. bind checks each id in a fixed order and
 * builds the binding only if every one resolves. The first missing id is reported by name in a
 * NullPointerException, and later ids are never searched.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSafetyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to ScrollView only after all child lookups
   * succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView idTvSafetyLockNotice;

  @NonNull
  public final RelativeLayout layoutClearInfo;

  @NonNull
  public final RelativeLayout layoutClearSelfData;

  @NonNull
  public final RelativeLayout layoutEditCommandPasswordRl;

  /**
   * Typed LinearLayout, unlike the RelativeLayout rows around it, so the view with id
   * layout_safety_lock_open_rl must be a LinearLayout or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutSafetyLockOpenRl;

  @NonNull
  public final RelativeLayout layoutSafetyLockRl;

  @NonNull
  public final RelativeLayout rlScreenshotNotification;

  /**
   * SwitchView is the app's own class from its view package; the layout must declare both switch
   * ids with that class.
   */
  @NonNull
  public final SwitchView switchScreenshotNotification;

  @NonNull
  public final SwitchView switchviewSafetyLock;

  @NonNull
  public final TextView tvDescryptionScreenshotNotification;

  /**
   * Private; bind is the only caller and passes ten child views already checked for null, plus the
   * root.
   */
  private PageSafetyBinding(@NonNull ScrollView rootView, @NonNull TextView idTvSafetyLockNotice,
      @NonNull RelativeLayout layoutClearInfo, @NonNull RelativeLayout layoutClearSelfData,
      @NonNull RelativeLayout layoutEditCommandPasswordRl,
      @NonNull LinearLayout layoutSafetyLockOpenRl, @NonNull RelativeLayout layoutSafetyLockRl,
      @NonNull RelativeLayout rlScreenshotNotification,
      @NonNull SwitchView switchScreenshotNotification, @NonNull SwitchView switchviewSafetyLock,
      @NonNull TextView tvDescryptionScreenshotNotification) {
    this.rootView = rootView;
    this.idTvSafetyLockNotice = idTvSafetyLockNotice;
    this.layoutClearInfo = layoutClearInfo;
    this.layoutClearSelfData = layoutClearSelfData;
    this.layoutEditCommandPasswordRl = layoutEditCommandPasswordRl;
    this.layoutSafetyLockOpenRl = layoutSafetyLockOpenRl;
    this.layoutSafetyLockRl = layoutSafetyLockRl;
    this.rlScreenshotNotification = rlScreenshotNotification;
    this.switchScreenshotNotification = switchScreenshotNotification;
    this.switchviewSafetyLock = switchviewSafetyLock;
    this.tvDescryptionScreenshotNotification = tvDescryptionScreenshotNotification;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root lacks container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the call returns the ScrollView root instead of the parent.
    // The parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.page_safety, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSafetyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First id checked: if this view is absent, the error names id_tv_safety_lock_notice and
      // nothing else is searched.
      id = R.id.id_tv_safety_lock_notice;
      TextView idTvSafetyLockNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvSafetyLockNotice == null) {
        break missingId;
      }

      id = R.id.layout_clear_info;
      RelativeLayout layoutClearInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearInfo == null) {
        break missingId;
      }

      id = R.id.layout_clear_self_data;
      RelativeLayout layoutClearSelfData = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearSelfData == null) {
        break missingId;
      }

      id = R.id.layout_edit_command_password_rl;
      RelativeLayout layoutEditCommandPasswordRl = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCommandPasswordRl == null) {
        break missingId;
      }

      id = R.id.layout_safety_lock_open_rl;
      LinearLayout layoutSafetyLockOpenRl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafetyLockOpenRl == null) {
        break missingId;
      }

      id = R.id.layout_safety_lock_rl;
      RelativeLayout layoutSafetyLockRl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafetyLockRl == null) {
        break missingId;
      }

      id = R.id.rl_screenshot_notification;
      RelativeLayout rlScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenshotNotification == null) {
        break missingId;
      }

      id = R.id.switch_screenshot_notification;
      SwitchView switchScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenshotNotification == null) {
        break missingId;
      }

      id = R.id.switchview_safety_lock;
      SwitchView switchviewSafetyLock = ViewBindings.findChildViewById(rootView, id);
      if (switchviewSafetyLock == null) {
        break missingId;
      }

      id = R.id.tv_descryption_screenshot_notification;
      TextView tvDescryptionScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDescryptionScreenshotNotification == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ScrollView throws
      // ClassCastException here.
      return new PageSafetyBinding((ScrollView) rootView, idTvSafetyLockNotice, layoutClearInfo,
          layoutClearSelfData, layoutEditCommandPasswordRl, layoutSafetyLockOpenRl,
          layoutSafetyLockRl, rlScreenshotNotification, switchScreenshotNotification,
          switchviewSafetyLock, tvDescryptionScreenshotNotification);
    }
    // Example: with the first eight views present and switchview_safety_lock missing, id is
    // R.id.switchview_safety_lock. The message names it, and
    // tv_descryption_screenshot_notification is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException rather than
    // yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
