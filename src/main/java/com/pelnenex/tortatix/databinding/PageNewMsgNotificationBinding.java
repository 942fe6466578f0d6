/*
 * Holds typed references to the views of the page_new_msg_notification layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind, and bind
 * can also be called on a view that already exists. bind resolves eighteen required child views by
 * id and hands them, with the root, to the private constructor. Every field is final and set once,
 * so a binding always points at the tree it was bound to. A missing child makes bind throw instead
 * of returning a partial binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class PageNewMsgNotificationBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, which returns the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is non-null once a binding exists, because bind throws before calling
   * the constructor if any lookup returns null.
   */
  @NonNull
  public final RelativeLayout layoutShowNotificationDetails;

  @NonNull
  public final RelativeLayout newMsgNotDisturb;

  @NonNull
  public final RelativeLayout notDisturbInterval;

  @NonNull
  public final TextView notDisturbIntervalTxt;

  @NonNull
  public final TextView notDisturbScheduledTv;

  @NonNull
  public final RelativeLayout rlIsPlayVoice;

  @NonNull
  public final ImageView rlMineMyStatusImage;

  @NonNull
  public final RelativeLayout rlSetVibrate;

  @NonNull
  public final RelativeLayout rlSetVoice;

  @NonNull
  public final RelativeLayout rlWhiteList;

  @NonNull
  public final SwitchView swIsVibratePlay;

  @NonNull
  public final SwitchView swIsVoicePlay;

  @NonNull
  public final SwitchView switchviewMessageNotDisturb;

  @NonNull
  public final SwitchView switchviewShowNotificationDetails;

  @NonNull
  public final TextView tvNotDisturbTip;

  @NonNull
  public final ImageView viewNotDisturbIntervalDivider;

  /**
   * This field is declared as plain View, so any view type under this id is accepted. The other
   * fields take the declared widget type, and findChildViewById casts to it. A view of another
   * type under one of those ids therefore throws ClassCastException at its assignment in bind, not
   * the missing-view error.
   */
  @NonNull
  public final View viewNotDisturbTipHideMargin;

  @NonNull
  public final ImageView viewVoiceVibrateDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private PageNewMsgNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutShowNotificationDetails,
      @NonNull RelativeLayout newMsgNotDisturb, @NonNull RelativeLayout notDisturbInterval,
      @NonNull TextView notDisturbIntervalTxt, @NonNull TextView notDisturbScheduledTv,
      @NonNull RelativeLayout rlIsPlayVoice, @NonNull ImageView rlMineMyStatusImage,
      @NonNull RelativeLayout rlSetVibrate, @NonNull RelativeLayout rlSetVoice,
      @NonNull RelativeLayout rlWhiteList, @NonNull SwitchView swIsVibratePlay,
      @NonNull SwitchView swIsVoicePlay, @NonNull SwitchView switchviewMessageNotDisturb,
      @NonNull SwitchView switchviewShowNotificationDetails, @NonNull TextView tvNotDisturbTip,
      @NonNull ImageView viewNotDisturbIntervalDivider, @NonNull View viewNotDisturbTipHideMargin,
      @NonNull ImageView viewVoiceVibrateDivider) {
    this.rootView = rootView;
    this.layoutShowNotificationDetails = layoutShowNotificationDetails;
    this.newMsgNotDisturb = newMsgNotDisturb;
    this.notDisturbInterval = notDisturbInterval;
    this.notDisturbIntervalTxt = notDisturbIntervalTxt;
    this.notDisturbScheduledTv = notDisturbScheduledTv;
    this.rlIsPlayVoice = rlIsPlayVoice;
    this.rlMineMyStatusImage = rlMineMyStatusImage;
    this.rlSetVibrate = rlSetVibrate;
    this.rlSetVoice = rlSetVoice;
    this.rlWhiteList = rlWhiteList;
    this.swIsVibratePlay = swIsVibratePlay;
    this.swIsVoicePlay = swIsVoicePlay;
    this.switchviewMessageNotDisturb = switchviewMessageNotDisturb;
    this.switchviewShowNotificationDetails = switchviewShowNotificationDetails;
    this.tvNotDisturbTip = tvNotDisturbTip;
    this.viewNotDisturbIntervalDivider = viewNotDisturbIntervalDivider;
    this.viewNotDisturbTipHideMargin = viewNotDisturbTipHideMargin;
    this.viewVoiceVibrateDivider = viewVoiceVibrateDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to supply its layout
   * params and is left unattached for the caller to place.
   */
  @NonNull
  public static PageNewMsgNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so that the root's layout params are built for it;
   * the inflater is always told not to attach. Attaching is done afterwards with addView, so the
   * inflated root itself is what reaches bind in both cases. When attachToParent is true, parent
   * must be non-null because addView is called on it directly.
   */
  @NonNull
  public static PageNewMsgNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_new_msg_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView by id, in the same order as the fields. rootView must be
   * a LinearLayout, or the cast in the final return throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static PageNewMsgNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    // id lives outside the labeled block and is assigned before each search, so after a break it
    // still holds the id of the lookup that failed.
    missingId: {
      id = R.id.layout_show_notification_details;
      RelativeLayout layoutShowNotificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowNotificationDetails == null) {
        break missingId;
      }

      id = R.id.new_msg_not_disturb;
      RelativeLayout newMsgNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNotDisturb == null) {
        break missingId;
      }

      id = R.id.not_disturb_interval;
      RelativeLayout notDisturbInterval = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbInterval == null) {
        break missingId;
      }

      id = R.id.not_disturb_interval_txt;
      TextView notDisturbIntervalTxt = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbIntervalTxt == null) {
        break missingId;
      }

      id = R.id.not_disturb_scheduled_tv;
      TextView notDisturbScheduledTv = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbScheduledTv == null) {
        break missingId;
      }

      id = R.id.rl_is_play_voice;
      RelativeLayout rlIsPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlIsPlayVoice == null) {
        break missingId;
      }

      id = R.id.rl_mine_my_status_image;
      ImageView rlMineMyStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (rlMineMyStatusImage == null) {
        break missingId;
      }

      id = R.id.rl_set_vibrate;
      RelativeLayout rlSetVibrate = ViewBindings.findChildViewById(rootView, id);
      if (rlSetVibrate == null) {
        break missingId;
      }

      // Example: if the layout lacks rl_set_voice, the eight earlier lookups succeed and the break
      // runs with id equal to R.id.rl_set_voice. The nine later lookups never run, so only that id
      // is reported.
      id = R.id.rl_set_voice;
      RelativeLayout rlSetVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlSetVoice == null) {
        break missingId;
      }

      id = R.id.rl_white_list;
      RelativeLayout rlWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (rlWhiteList == null) {
        break missingId;
      }

      id = R.id.sw_is_vibrate_play;
      SwitchView swIsVibratePlay = ViewBindings.findChildViewById(rootView, id);
      if (swIsVibratePlay == null) {
        break missingId;
      }

      id = R.id.sw_is_voice_play;
      SwitchView swIsVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (swIsVoicePlay == null) {
        break missingId;
      }

      id = R.id.switchview_message_not_disturb;
      SwitchView switchviewMessageNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchviewMessageNotDisturb == null) {
        break missingId;
      }

      id = R.id.switchview_show_notification_details;
      SwitchView switchviewShowNotificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (switchviewShowNotificationDetails == null) {
        break missingId;
      }

      id = R.id.tv_not_disturb_tip;
      TextView tvNotDisturbTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDisturbTip == null) {
        break missingId;
      }

      id = R.id.view_not_disturb_interval_divider;
      ImageView viewNotDisturbIntervalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNotDisturbIntervalDivider == null) {
        break missingId;
      }

      id = R.id.view_not_disturb_tip_hide_margin;
      View viewNotDisturbTipHideMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewNotDisturbTipHideMargin == null) {
        break missingId;
      }

      id = R.id.view_voice_vibrate_divider;
      ImageView viewVoiceVibrateDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceVibrateDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast here is the only check
      // on the root's type.
      return new PageNewMsgNotificationBinding((LinearLayout) rootView,
          layoutShowNotificationDetails, newMsgNotDisturb, notDisturbInterval,
          notDisturbIntervalTxt, notDisturbScheduledTv, rlIsPlayVoice, rlMineMyStatusImage,
          rlSetVibrate, rlSetVoice, rlWhiteList, swIsVibratePlay, swIsVoicePlay,
          switchviewMessageNotDisturb, switchviewShowNotificationDetails, tvNotDisturbTip,
          viewNotDisturbIntervalDivider, viewNotDisturbTipHideMargin, viewVoiceVibrateDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
