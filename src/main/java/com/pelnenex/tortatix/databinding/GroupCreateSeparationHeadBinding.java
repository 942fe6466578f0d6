/*
 * Wraps one inflated group_create_separation_head view tree, whose root is a LinearLayout, in an
 * object with one typed, final field per named child view. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up every child by id in a fixed order and either
 * builds the instance through the private constructor or throws, naming the first id it could not
 * find. Because all fields are set once at construction, a binding always refers to the single
 * view tree it was built from. Callers then read the public fields directly, and getRoot gives
 * them the root to place on screen.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Any instance that exists has therefore passed all of bind's null checks.
 */
public final class GroupCreateSeparationHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this holds a view that bind found under its id inside the
   * root, so it is never null in a constructed binding.
   */
  @NonNull
  public final TextView addMember;

  @NonNull
  public final TextView groupBarMember;

  @NonNull
  public final ImageView idIvGroupQrCode;

  @NonNull
  public final ImageView idIvGroupQrCodeArrow;

  @NonNull
  public final ImageView idIvGroupSpaceArrow;

  @NonNull
  public final ImageView idIvGroupTypeArrow;

  @NonNull
  public final ImageView idIvNameArrow;

  @NonNull
  public final View idViewGroupQrCode;

  @NonNull
  public final View idViewGroupSpaceDivider;

  /**
   * Declared as the avatar library's AvatarImageView. The generic lookup in bind casts to this
   * type when assigning, so a view of another class under iv_head fails there with a
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final TextView ivMyCloudDriveBadge;

  @NonNull
  public final LinearLayout layoutAddMember;

  @NonNull
  public final LinearLayout layoutInviteToGroupWithLink;

  @NonNull
  public final View lineGroupType;

  @NonNull
  public final View lineInviteToGroupWithLink;

  @NonNull
  public final View lineMute;

  @NonNull
  public final TextView lockGroupDescription;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlGroupQrCode;

  @NonNull
  public final RelativeLayout rlGroupSpace;

  @NonNull
  public final RelativeLayout rlGroupType;

  @NonNull
  public final RelativeLayout rlHeadContainer;

  @NonNull
  public final RelativeLayout rlMuteContainer;

  @NonNull
  public final RelativeLayout rlNewMemberAddNeedVerify;

  @NonNull
  public final RelativeLayout rlScreenshotNotification;

  @NonNull
  public final TextView screenshotNotificationDescription;

  /**
   * The four switch fields use the app's own SwitchView class. Each one is cast from its lookup
   * the same way as the AvatarImageView field.
   */
  @NonNull
  public final SwitchView switchGroupScreenshotNotification;

  @NonNull
  public final SwitchView switchNewMemberNeedVerify;

  @NonNull
  public final SwitchView switchviewGroupMute;

  @NonNull
  public final SwitchView switchviewLockGroup;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameShow;

  @NonNull
  public final TextView tvGroupSpaceFileNum;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvGroupTypeValue;

  @NonNull
  public final TextView tvInviteToGroupWithLink;

  /**
   * Only bind calls this. Many parameters share a type, such as fourteen TextViews (two of them as
   * switch descriptions), so the argument order in bind's return must match this parameter order
   * exactly. A swap between two same-typed arguments would still compile but would wire the wrong
   * views to the fields.
   */
  private GroupCreateSeparationHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView addMember,
      @NonNull TextView groupBarMember, @NonNull ImageView idIvGroupQrCode,
      @NonNull ImageView idIvGroupQrCodeArrow, @NonNull ImageView idIvGroupSpaceArrow,
      @NonNull ImageView idIvGroupTypeArrow, @NonNull ImageView idIvNameArrow,
      @NonNull View idViewGroupQrCode, @NonNull View idViewGroupSpaceDivider,
      @NonNull AvatarImageView ivHead, @NonNull TextView ivMyCloudDriveBadge,
      @NonNull LinearLayout layoutAddMember, @NonNull LinearLayout layoutInviteToGroupWithLink,
      @NonNull View lineGroupType, @NonNull View lineInviteToGroupWithLink,
      @NonNull View lineMute, @NonNull TextView lockGroupDescription,
      @NonNull RelativeLayout rlGroupName, @NonNull RelativeLayout rlGroupQrCode,
      @NonNull RelativeLayout rlGroupSpace, @NonNull RelativeLayout rlGroupType,
      @NonNull RelativeLayout rlHeadContainer, @NonNull RelativeLayout rlMuteContainer,
      @NonNull RelativeLayout rlNewMemberAddNeedVerify,
      @NonNull RelativeLayout rlScreenshotNotification,
      @NonNull TextView screenshotNotificationDescription,
      @NonNull SwitchView switchGroupScreenshotNotification,
      @NonNull SwitchView switchNewMemberNeedVerify, @NonNull SwitchView switchviewGroupMute,
      @NonNull SwitchView switchviewLockGroup, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupNameShow, @NonNull TextView tvGroupSpaceFileNum,
      @NonNull TextView tvGroupType, @NonNull TextView tvGroupTypeValue,
      @NonNull TextView tvInviteToGroupWithLink) {
    // Plain assignment with no copying or checks; the non-null guarantee comes entirely from the
    // checks bind made earlier.
    this.rootView = rootView;
    this.addMember = addMember;
    this.groupBarMember = groupBarMember;
    this.idIvGroupQrCode = idIvGroupQrCode;
    this.idIvGroupQrCodeArrow = idIvGroupQrCodeArrow;
    this.idIvGroupSpaceArrow = idIvGroupSpaceArrow;
    this.idIvGroupTypeArrow = idIvGroupTypeArrow;
    this.idIvNameArrow = idIvNameArrow;
    this.idViewGroupQrCode = idViewGroupQrCode;
    this.idViewGroupSpaceDivider = idViewGroupSpaceDivider;
    this.ivHead = ivHead;
    this.ivMyCloudDriveBadge = ivMyCloudDriveBadge;
    this.layoutAddMember = layoutAddMember;
    this.layoutInviteToGroupWithLink = layoutInviteToGroupWithLink;
    this.lineGroupType = lineGroupType;
    this.lineInviteToGroupWithLink = lineInviteToGroupWithLink;
    this.lineMute = lineMute;
    this.lockGroupDescription = lockGroupDescription;
    this.rlGroupName = rlGroupName;
    this.rlGroupQrCode = rlGroupQrCode;
    this.rlGroupSpace = rlGroupSpace;
    this.rlGroupType = rlGroupType;
    this.rlHeadContainer = rlHeadContainer;
    this.rlMuteContainer = rlMuteContainer;
    this.rlNewMemberAddNeedVerify = rlNewMemberAddNeedVerify;
    this.rlScreenshotNotification = rlScreenshotNotification;
    this.screenshotNotificationDescription = screenshotNotificationDescription;
    this.switchGroupScreenshotNotification = switchGroupScreenshotNotification;
    this.switchNewMemberNeedVerify = switchNewMemberNeedVerify;
    this.switchviewGroupMute = switchviewGroupMute;
    this.switchviewLockGroup = switchviewLockGroup;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
    this.tvGroupSpaceFileNum = tvGroupSpaceFileNum;
    this.tvGroupType = tvGroupType;
    this.tvGroupTypeValue = tvGroupTypeValue;
    this.tvInviteToGroupWithLink = tvInviteToGroupWithLink;
  }

  /**
   * Satisfies ViewBinding by returning the root narrowed to LinearLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Inflating with a null parent means the LayoutInflater
   * ignores the root element's layout_* attributes, so whoever later adds getRoot() to a container
   * must supply its own layout params.
   */
  @NonNull
  public static GroupCreateSeparationHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a binding from a fresh inflation. When attachToParent is true, the parent must not be
   * null, because the parent is dereferenced to add the view.
   */
  @NonNull
  public static GroupCreateSeparationHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot set to true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search and cast the
    // wrong view. Passing the parent still lets the inflater build layout params for the root from
    // it.
    View root = inflater.inflate(R.layout.group_create_separation_head, parent, false);
    // The manual add happens before bind and does not change the tree bind searches. Either way
    // the returned binding wraps the newly inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree that some other path inflated from this layout. It performs no
   * inflation, and it does not check that rootView is a LinearLayout until after every lookup has
   * succeeded.
   */
  @NonNull
  public static GroupCreateSeparationHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block used as an early exit. Each failed lookup breaks out of it to the throw
    // below, and the block can only be left normally through its final return. The label shares
    // the name of the String local declared after the block; Java keeps labels and variables in
    // separate namespaces, so they do not clash.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. When several ids are absent,
      // the exception names only the earliest one: if add_member and tv_group_name are both
      // missing, the message reports add_member.
      id = R.id.add_member;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches. Its result is cast to the declared local type on assignment.
      TextView addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.group_bar_member;
      TextView groupBarMember = ViewBindings.findChildViewById(rootView, id);
      if (groupBarMember == null) {
        break missingId;
      }

      id = R.id.id_iv_group_qr_code;
      ImageView idIvGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupQrCode == null) {
        break missingId;
      }

      id = R.id.id_iv_group_qr_code_arrow;
      ImageView idIvGroupQrCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupQrCodeArrow == null) {
        break missingId;
      }

      id = R.id.id_iv_group_space_arrow;
      ImageView idIvGroupSpaceArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupSpaceArrow == null) {
        break missingId;
      }

      id = R.id.id_iv_group_type_arrow;
      ImageView idIvGroupTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupTypeArrow == null) {
        break missingId;
      }

      id = R.id.id_iv_name_arrow;
      ImageView idIvNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvNameArrow == null) {
        break missingId;
      }

      id = R.id.id_view_group_qr_code;
      View idViewGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (idViewGroupQrCode == null) {
        break missingId;
      }

      id = R.id.id_view_group_space_divider;
      View idViewGroupSpaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewGroupSpaceDivider == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // This assignment is where a wrong view class under iv_head would raise the
      // ClassCastException described at the field.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_my_cloud_drive_badge;
      TextView ivMyCloudDriveBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCloudDriveBadge == null) {
        break missingId;
      }

      id = R.id.layout_add_member;
      LinearLayout layoutAddMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMember == null) {
        break missingId;
      }

      id = R.id.layout_invite_to_group_with_link;
      LinearLayout layoutInviteToGroupWithLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteToGroupWithLink == null) {
        break missingId;
      }

      id = R.id.line_group_type;
      View lineGroupType = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupType == null) {
        break missingId;
      }

      id = R.id.line_invite_to_group_with_link;
      View lineInviteToGroupWithLink = ViewBindings.findChildViewById(rootView, id);
      if (lineInviteToGroupWithLink == null) {
        break missingId;
      }

      id = R.id.line_mute;
      View lineMute = ViewBindings.findChildViewById(rootView, id);
      if (lineMute == null) {
        break missingId;
      }

      id = R.id.lock_group_description;
      TextView lockGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockGroupDescription == null) {
        break missingId;
      }

      id = R.id.rl_group_name;
      RelativeLayout rlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupName == null) {
        break missingId;
      }

      id = R.id.rl_group_qr_code;
      RelativeLayout rlGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupQrCode == null) {
        break missingId;
      }

      id = R.id.rl_group_space;
      RelativeLayout rlGroupSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupSpace == null) {
        break missingId;
      }

      id = R.id.rl_group_type;
      RelativeLayout rlGroupType = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupType == null) {
        break missingId;
      }

      id = R.id.rl_head_container;
      RelativeLayout rlHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadContainer == null) {
        break missingId;
      }

      id = R.id.rl_mute_container;
      RelativeLayout rlMuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMuteContainer == null) {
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

      id = R.id.switchview_group_mute;
      SwitchView switchviewGroupMute = ViewBindings.findChildViewById(rootView, id);
      if (switchviewGroupMute == null) {
        break missingId;
      }

      id = R.id.switchview_lock_group;
      SwitchView switchviewLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchviewLockGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      id = R.id.tv_group_space_file_num;
      TextView tvGroupSpaceFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSpaceFileNum == null) {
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

      id = R.id.tv_invite_to_group_with_link;
      TextView tvInviteToGroupWithLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteToGroupWithLink == null) {
        break missingId;
      }

      // Reached only after all 36 lookups return non-null views. The cast of rootView is the one
      // remaining check; a root that is not a LinearLayout fails here with a ClassCastException.
      return new GroupCreateSeparationHeadBinding((LinearLayout) rootView, addMember,
          groupBarMember, idIvGroupQrCode, idIvGroupQrCodeArrow, idIvGroupSpaceArrow,
          idIvGroupTypeArrow, idIvNameArrow, idViewGroupQrCode, idViewGroupSpaceDivider, ivHead,
          ivMyCloudDriveBadge, layoutAddMember, layoutInviteToGroupWithLink, lineGroupType,
          lineInviteToGroupWithLink, lineMute, lockGroupDescription, rlGroupName, rlGroupQrCode,
          rlGroupSpace, rlGroupType, rlHeadContainer, rlMuteContainer, rlNewMemberAddNeedVerify,
          rlScreenshotNotification, screenshotNotificationDescription,
          switchGroupScreenshotNotification, switchNewMemberNeedVerify, switchviewGroupMute,
          switchviewLockGroup, tvGroupName, tvGroupNameShow, tvGroupSpaceFileNum, tvGroupType,
          tvGroupTypeValue, tvInviteToGroupWithLink);
    }
    // Reached only by a break, with id holding the id whose lookup returned null. getResourceName
    // turns it into the package:type/entry form, such as com.pelnenex.tortatix:id/add_member, so
    // the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name. A caller that catches
    // it therefore sees which required view the layout lacked, and no partially built binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
