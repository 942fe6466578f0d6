/*
 * Gives typed access to the views of the activity_group_management layout, which has a
 * LinearLayout root with five RelativeLayout rows, four SwitchView toggles, seven TextViews and
 * one ImageView. The inflate overloads create the layout and pass its root to bind, and code that
 * already holds the root calls bind directly. bind resolves the seventeen children by ID in the
 * alphabetical order of their IDs and either returns an instance holding them in final fields or
 * throws naming the first one absent. No state beyond these references is kept, so one instance
 * belongs to one inflated tree.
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

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGroupManagementBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns the LinearLayout type
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextView fields are only references; bind sets no text, so their content comes from the
   * layout until callers change it.
   */
  @NonNull
  public final TextView groupMuteDescription;

  @NonNull
  public final ImageView idIvGroupTypeArrow;

  @NonNull
  public final TextView idTvPrivateGroupDescription;

  @NonNull
  public final TextView idTvPublicGroupDescription;

  @NonNull
  public final RelativeLayout layoutLockGroup;

  @NonNull
  public final TextView lockGroupDescription;

  @NonNull
  public final RelativeLayout rlGroupMute;

  @NonNull
  public final RelativeLayout rlGroupType;

  @NonNull
  public final RelativeLayout rlNewMemberAddNeedVerify;

  @NonNull
  public final RelativeLayout rlScreenshotNotification;

  @NonNull
  public final TextView screenshotNotificationDescription;

  /**
   * SwitchView is a project view type; because findChildViewById returns a generic type, a view
   * with this ID of another class would throw ClassCastException inside bind rather than at first
   * use.
   */
  @NonNull
  public final SwitchView switchGroupMute;

  @NonNull
  public final SwitchView switchGroupScreenshotNotification;

  @NonNull
  public final SwitchView switchNewMemberNeedVerify;

  /**
   * The field follows its ID, switchview_lock_group, so its prefix differs from that of the other
   * three switch fields.
   */
  @NonNull
  public final SwitchView switchviewLockGroup;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvGroupTypeValue;

  /**
   * With no parent, the root's XML layout attributes are not turned into layout parameters, and
   * the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated LinearLayout instead of the parent, which
    // bind's cast needs, while a given parent still supplies layout parameters. Attaching is then
    // done by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_group_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private so that instances come only from bind, after every child has been
   * found; its parameter order follows the alphabetical ID order used there.
   */
  private ActivityGroupManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMuteDescription, @NonNull ImageView idIvGroupTypeArrow,
      @NonNull TextView idTvPrivateGroupDescription, @NonNull TextView idTvPublicGroupDescription,
      @NonNull RelativeLayout layoutLockGroup, @NonNull TextView lockGroupDescription,
      @NonNull RelativeLayout rlGroupMute, @NonNull RelativeLayout rlGroupType,
      @NonNull RelativeLayout rlNewMemberAddNeedVerify,
      @NonNull RelativeLayout rlScreenshotNotification,
      @NonNull TextView screenshotNotificationDescription, @NonNull SwitchView switchGroupMute,
      @NonNull SwitchView switchGroupScreenshotNotification,
      @NonNull SwitchView switchNewMemberNeedVerify, @NonNull SwitchView switchviewLockGroup,
      @NonNull TextView tvGroupType, @NonNull TextView tvGroupTypeValue) {
    this.rootView = rootView;
    this.groupMuteDescription = groupMuteDescription;
    this.idIvGroupTypeArrow = idIvGroupTypeArrow;
    this.idTvPrivateGroupDescription = idTvPrivateGroupDescription;
    this.idTvPublicGroupDescription = idTvPublicGroupDescription;
    this.layoutLockGroup = layoutLockGroup;
    this.lockGroupDescription = lockGroupDescription;
    this.rlGroupMute = rlGroupMute;
    this.rlGroupType = rlGroupType;
    this.rlNewMemberAddNeedVerify = rlNewMemberAddNeedVerify;
    this.rlScreenshotNotification = rlScreenshotNotification;
    this.screenshotNotificationDescription = screenshotNotificationDescription;
    this.switchGroupMute = switchGroupMute;
    this.switchGroupScreenshotNotification = switchGroupScreenshotNotification;
    this.switchNewMemberNeedVerify = switchNewMemberNeedVerify;
    this.switchviewLockGroup = switchviewLockGroup;
    this.tvGroupType = tvGroupType;
    this.tvGroupTypeValue = tvGroupTypeValue;
  }

  /**
   * Each lookup searches the children of rootView for one ID, and the first null result stops the
   * search, so later IDs are never checked in that call.
   */
  @NonNull
  public static ActivityGroupManagementBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup so a missing view can be reported by name.
    int id;
    missingId:
    {
      id = R.id.group_mute_description;
      TextView groupMuteDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupMuteDescription == null) {
        break missingId;
      }

      id = R.id.id_iv_group_type_arrow;
      ImageView idIvGroupTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupTypeArrow == null) {
        break missingId;
      }

      id = R.id.id_tv_private_group_description;
      TextView idTvPrivateGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrivateGroupDescription == null) {
        break missingId;
      }

      id = R.id.id_tv_public_group_description;
      TextView idTvPublicGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTvPublicGroupDescription == null) {
        break missingId;
      }

      id = R.id.layout_lock_group;
      RelativeLayout layoutLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockGroup == null) {
        break missingId;
      }

      id = R.id.lock_group_description;
      TextView lockGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockGroupDescription == null) {
        break missingId;
      }

      id = R.id.rl_group_mute;
      RelativeLayout rlGroupMute = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMute == null) {
        break missingId;
      }

      id = R.id.rl_group_type;
      RelativeLayout rlGroupType = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupType == null) {
        break missingId;
      }

      id = R.id.rl_new_member_add_need_verify;
      RelativeLayout rlNewMemberAddNeedVerify = ViewBindings.findChildViewById(rootView, id);
      if (rlNewMemberAddNeedVerify == null) {
        break missingId;
      }

      id = R.id.rl_screenshot_notification;
      RelativeLayout rlScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenshotNotification == null) {
        break missingId;
      }

      id = R.id.screenshot_notification_description;
      TextView screenshotNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenshotNotificationDescription == null) {
        break missingId;
      }

      id = R.id.switch_group_mute;
      SwitchView switchGroupMute = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupMute == null) {
        break missingId;
      }

      id = R.id.switch_group_screenshot_notification;
      SwitchView switchGroupScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupScreenshotNotification == null) {
        break missingId;
      }

      id = R.id.switch_new_member_need_verify;
      SwitchView switchNewMemberNeedVerify = ViewBindings.findChildViewById(rootView, id);
      if (switchNewMemberNeedVerify == null) {
        break missingId;
      }

      // The lock-group switch is the fifteenth of seventeen lookups, so it is reported missing
      // only when all fourteen earlier children exist.
      id = R.id.switchview_lock_group;
      SwitchView switchviewLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchviewLockGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_group_type_value;
      TextView tvGroupTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTypeValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new ActivityGroupManagementBinding((LinearLayout) rootView, groupMuteDescription,
          idIvGroupTypeArrow, idTvPrivateGroupDescription, idTvPublicGroupDescription,
          layoutLockGroup, lockGroupDescription, rlGroupMute, rlGroupType, rlNewMemberAddNeedVerify,
          rlScreenshotNotification, screenshotNotificationDescription, switchGroupMute,
          switchGroupScreenshotNotification, switchNewMemberNeedVerify, switchviewLockGroup,
          tvGroupType, tvGroupTypeValue);
    }
    // id holds the ID whose lookup failed, turned into package:id/name form; for example, if
    // rl_group_mute and tv_group_type are both absent, rl_group_mute is checked seventh and named,
    // while tv_group_type is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
