/*
 * Binds the page_debug_unarrived_push_data_calculate layout to typed fields: the root is cast to
 * LinearLayout and five TextViews are found beneath it. The inflate overloads build the view tree
 * and hand it to bind. bind looks up each child by id in a fixed order. It either returns a
 * binding holding every view or throws, naming the first id it could not find, and callers then
 * use the public fields and getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageDebugUnarrivedPushDataCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOfflineMsgCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnarrivedPushCount;

  @NonNull
  public final TextView tvUnarrivedPushCountRate;

  @NonNull
  public final TextView tvUnarrivedPushReachTargetCount;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private PageDebugUnarrivedPushDataCalculateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOfflineMsgCount, @NonNull TextView tvTip,
      @NonNull TextView tvUnarrivedPushCount, @NonNull TextView tvUnarrivedPushCountRate,
      @NonNull TextView tvUnarrivedPushReachTargetCount) {
    this.rootView = rootView;
    this.tvOfflineMsgCount = tvOfflineMsgCount;
    this.tvTip = tvTip;
    this.tvUnarrivedPushCount = tvUnarrivedPushCount;
    this.tvUnarrivedPushCountRate = tvUnarrivedPushCountRate;
    this.tvUnarrivedPushReachTargetCount = tvUnarrivedPushReachTargetCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDebugUnarrivedPushDataCalculateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDebugUnarrivedPushDataCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with false so it can supply layout params for the root without attaching
    // it; attaching is left to the check below.
    View root = inflater.inflate(R.layout.page_debug_unarrived_push_data_calculate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDebugUnarrivedPushDataCalculateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent id; if tv_tip and
      // tv_unarrived_push_count were both absent, the message would name only tv_tip.
      id = R.id.tv_offline_msg_count;
      TextView tvOfflineMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unarrived_push_count;
      TextView tvUnarrivedPushCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnarrivedPushCount == null) {
        break missingId;
      }

      id = R.id.tv_unarrived_push_count_rate;
      TextView tvUnarrivedPushCountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnarrivedPushCountRate == null) {
        break missingId;
      }

      id = R.id.tv_unarrived_push_reach_target_count;
      TextView tvUnarrivedPushReachTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnarrivedPushReachTargetCount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new PageDebugUnarrivedPushDataCalculateBinding((LinearLayout) rootView,
          tvOfflineMsgCount, tvTip, tvUnarrivedPushCount, tvUnarrivedPushCountRate,
          tvUnarrivedPushReachTargetCount);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
