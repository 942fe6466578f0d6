/*
 * Binds the page_control_notification layout: two buttons, an image and two texts, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, and bind can also be
 * called alone on an already inflated tree. bind finds all five views by id in a fixed order and
 * returns a binding only if none is missing, otherwise it throws naming the first missing one.
 * Click handling and text are not set here, so callers wire them up after binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageControlNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final Button btnStopResumeNotification;

  @NonNull
  public final Button butLogOutOtherClient;

  @NonNull
  public final ImageView ivComputer;

  @NonNull
  public final TextView tvPhoneNotificationsHaveStop;

  @NonNull
  public final TextView tvYouHaveLogined;

  /**
   * Private, so instances come only from bind with every view already checked for null.
   */
  private PageControlNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStopResumeNotification, @NonNull Button butLogOutOtherClient,
      @NonNull ImageView ivComputer, @NonNull TextView tvPhoneNotificationsHaveStop,
      @NonNull TextView tvYouHaveLogined) {
    this.rootView = rootView;
    this.btnStopResumeNotification = btnStopResumeNotification;
    this.butLogOutOtherClient = butLogOutOtherClient;
    this.ivComputer = ivComputer;
    this.tvPhoneNotificationsHaveStop = tvPhoneNotificationsHaveStop;
    this.tvYouHaveLogined = tvYouHaveLogined;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageControlNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageControlNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView attaches the result, so the
    // returned binding wraps the inflated LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.page_control_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageControlNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // The first null lookup breaks out with id set to its resource id. If iv_computer is missing,
    // the two buttons already found are dropped and the two texts are never looked up.
    missingId: {
      id = R.id.btn_stop_resume_notification;
      Button btnStopResumeNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnStopResumeNotification == null) {
        break missingId;
      }

      id = R.id.but_log_out_other_client;
      Button butLogOutOtherClient = ViewBindings.findChildViewById(rootView, id);
      if (butLogOutOtherClient == null) {
        break missingId;
      }

      id = R.id.iv_computer;
      ImageView ivComputer = ViewBindings.findChildViewById(rootView, id);
      if (ivComputer == null) {
        break missingId;
      }

      id = R.id.tv_phone_notifications_have_stop;
      TextView tvPhoneNotificationsHaveStop = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNotificationsHaveStop == null) {
        break missingId;
      }

      id = R.id.tv_you_have_logined;
      TextView tvYouHaveLogined = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveLogined == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new PageControlNotificationBinding((LinearLayout) rootView, btnStopResumeNotification,
          butLogOutOtherClient, ivComputer, tvPhoneNotificationsHaveStop, tvYouHaveLogined);
    }
    // id names the failed lookup, and getResourceName turns it into the readable name used in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
