/*
 * Wraps the group settings header layout, whose root is a ScrollView, and exposes each named child
 * view as a public final field. Callers either use one of the two inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every child id in a fixed
 * order and hands the results to the private constructor. If any id is not found beneath the root,
 * no binding is created and a NullPointerException names the first missing id. The fields are
 * assigned once, so a binding stays tied to the one view tree it was built from.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class GroupSettingSeparationHeadBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind gets it by casting the view it was given
   * to ScrollView, so a layout whose top element is anything else fails at that cast with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvGroupManagement;

  @NonNull
  public final ImageView groupManagementRight;

  @NonNull
  public final ImageView groupMemberRight;

  @NonNull
  public final ImageView idIvGroupHeadArrow;

  @NonNull
  public final ImageView ivGroupBulletin;

  /**
   * Named like the image views but bound as a TextView. bind assigns whatever sits at
   * iv_group_bulletin_badge to this declared type, so the layout must keep a TextView (or a
   * subclass) there, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivGroupBulletinBadge;

  @NonNull
  public final ImageView ivGroupFile;

  @NonNull
  public final ImageView ivGroupTodo;

  @NonNull
  public final AvatarImageView ivHead;

  /**
   * Also bound as a TextView, so the element at iv_my_cloud_drive_badge must be a TextView for
   * bind to succeed.
   */
  @NonNull
  public final TextView ivMyCloudDriveBadge;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlChatBindCate;

  @NonNull
  public final RelativeLayout rlClearHistory;

  @NonNull
  public final RelativeLayout rlComplain;

  @NonNull
  public final RelativeLayout rlGroupBulletin;

  /**
   * Typed LinearLayout, unlike most rl fields, which are RelativeLayout. bind casts to this
   * declared type, so changing the layout element's class means changing this field, the
   * constructor parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout rlGroupHeadView;

  @NonNull
  public final RelativeLayout rlGroupManagement;

  @NonNull
  public final RelativeLayout rlGroupMember;

  /**
   * Bound as a RecyclerView. This binding only holds the reference, and nothing here sets a layout
   * manager or adapter on it.
   */
  @NonNull
  public final RecyclerView rlGroupMemberHeadView;

  @NonNull
  public final RelativeLayout rlGroupSearchChatHistory;

  @NonNull
  public final RelativeLayout rlGroupSetChatbg;

  @NonNull
  public final RelativeLayout rlGroupSpace;

  @NonNull
  public final RelativeLayout rlSingleChatTodo;

  /**
   * SwitchView is the app's own view class. bind requires the element at
   * switchview_group_notify_mode to be of that class, and the same holds for
   * switchview_message_top.
   */
  @NonNull
  public final SwitchView switchviewGroupNotifyMode;

  @NonNull
  public final SwitchView switchviewMessageTop;

  @NonNull
  public final TextView tvGroupManagement;

  @NonNull
  public final TextView tvGroupMember;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupSearchChatHistory;

  @NonNull
  public final TextView tvGroupSetChatbg;

  @NonNull
  public final TextView tvLeaveGroup;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvSingleChatTodo;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   * The constructor just stores the references, so parameter order here must match the argument
   * order at the end of bind.
   */
  private GroupSettingSeparationHeadBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvGroupManagement, @NonNull ImageView groupManagementRight,
      @NonNull ImageView groupMemberRight, @NonNull ImageView idIvGroupHeadArrow,
      @NonNull ImageView ivGroupBulletin, @NonNull TextView ivGroupBulletinBadge,
      @NonNull ImageView ivGroupFile, @NonNull ImageView ivGroupTodo,
      @NonNull AvatarImageView ivHead, @NonNull TextView ivMyCloudDriveBadge,
      @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlChatBindCate,
      @NonNull RelativeLayout rlClearHistory, @NonNull RelativeLayout rlComplain,
      @NonNull RelativeLayout rlGroupBulletin, @NonNull LinearLayout rlGroupHeadView,
      @NonNull RelativeLayout rlGroupManagement, @NonNull RelativeLayout rlGroupMember,
      @NonNull RecyclerView rlGroupMemberHeadView,
      @NonNull RelativeLayout rlGroupSearchChatHistory,
      @NonNull RelativeLayout rlGroupSetChatbg, @NonNull RelativeLayout rlGroupSpace,
      @NonNull RelativeLayout rlSingleChatTodo, @NonNull SwitchView switchviewGroupNotifyMode,
      @NonNull SwitchView switchviewMessageTop, @NonNull TextView tvGroupManagement,
      @NonNull TextView tvGroupMember, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupSearchChatHistory, @NonNull TextView tvGroupSetChatbg,
      @NonNull TextView tvLeaveGroup, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvSingleChatTodo) {
    this.rootView = rootView;
    this.cvGroupManagement = cvGroupManagement;
    this.groupManagementRight = groupManagementRight;
    this.groupMemberRight = groupMemberRight;
    this.idIvGroupHeadArrow = idIvGroupHeadArrow;
    this.ivGroupBulletin = ivGroupBulletin;
    this.ivGroupBulletinBadge = ivGroupBulletinBadge;
    this.ivGroupFile = ivGroupFile;
    this.ivGroupTodo = ivGroupTodo;
    this.ivHead = ivHead;
    this.ivMyCloudDriveBadge = ivMyCloudDriveBadge;
    this.ivQrcode = ivQrcode;
    this.rlChatBindCate = rlChatBindCate;
    this.rlClearHistory = rlClearHistory;
    this.rlComplain = rlComplain;
    this.rlGroupBulletin = rlGroupBulletin;
    this.rlGroupHeadView = rlGroupHeadView;
    this.rlGroupManagement = rlGroupManagement;
    this.rlGroupMember = rlGroupMember;
    this.rlGroupMemberHeadView = rlGroupMemberHeadView;
    this.rlGroupSearchChatHistory = rlGroupSearchChatHistory;
    this.rlGroupSetChatbg = rlGroupSetChatbg;
    this.rlGroupSpace = rlGroupSpace;
    this.rlSingleChatTodo = rlSingleChatTodo;
    this.switchviewGroupNotifyMode = switchviewGroupNotifyMode;
    this.switchviewMessageTop = switchviewMessageTop;
    this.tvGroupManagement = tvGroupManagement;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupName = tvGroupName;
    this.tvGroupSearchChatHistory = tvGroupSearchChatHistory;
    this.tvGroupSetChatbg = tvGroupSetChatbg;
    this.tvLeaveGroup = tvLeaveGroup;
    this.tvMemberNumber = tvMemberNumber;
    this.tvSingleChatTodo = tvSingleChatTodo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the ViewBinding return type to ScrollView so callers need no cast, and returns the
    // same view on every call.
    return rootView;
  }

  @NonNull
  public static GroupSettingSeparationHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build LayoutParams for the
    // root. The root's layout_ attributes therefore take effect only once the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSettingSeparationHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from the
    // layout's attributes. attachToRoot stays false so that this method, not the inflater, decides
    // whether the view is added.
    View root = inflater.inflate(R.layout.group_setting_separation_head, parent, false);
    // When attachToParent is true the parent must be non-null, or this call throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the root
    // has already been placed in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by an adapter or an include tag, as well as one
   * from inflate. Lookups run in field order and stop at the first absent id, so an absent view
   * after it is never checked.
   */
  @NonNull
  public static GroupSettingSeparationHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cv_group_management;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches. Its result is cast to the declared local type, so a view of another class at this
      // id throws ClassCastException instead of breaking out.
      CardView cvGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (cvGroupManagement == null) {
        break missingId;
      }

      id = R.id.group_management_right;
      ImageView groupManagementRight = ViewBindings.findChildViewById(rootView, id);
      if (groupManagementRight == null) {
        break missingId;
      }

      id = R.id.group_member_right;
      ImageView groupMemberRight = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberRight == null) {
        break missingId;
      }

      id = R.id.id_iv_group_head_arrow;
      ImageView idIvGroupHeadArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupHeadArrow == null) {
        break missingId;
      }

      id = R.id.iv_group_bulletin;
      ImageView ivGroupBulletin = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBulletin == null) {
        break missingId;
      }

      id = R.id.iv_group_bulletin_badge;
      TextView ivGroupBulletinBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBulletinBadge == null) {
        break missingId;
      }

      id = R.id.iv_group_file;
      ImageView ivGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupFile == null) {
        break missingId;
      }

      id = R.id.iv_group_todo;
      ImageView ivGroupTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupTodo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_my_cloud_drive_badge;
      TextView ivMyCloudDriveBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCloudDriveBadge == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_chat_bind_cate;
      RelativeLayout rlChatBindCate = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBindCate == null) {
        break missingId;
      }

      id = R.id.rl_clear_history;
      RelativeLayout rlClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlClearHistory == null) {
        break missingId;
      }

      id = R.id.rl_complain;
      RelativeLayout rlComplain = ViewBindings.findChildViewById(rootView, id);
      if (rlComplain == null) {
        break missingId;
      }

      id = R.id.rl_group_bulletin;
      RelativeLayout rlGroupBulletin = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupBulletin == null) {
        break missingId;
      }

      id = R.id.rl_group_head_view;
      LinearLayout rlGroupHeadView = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupHeadView == null) {
        break missingId;
      }

      id = R.id.rl_group_management;
      RelativeLayout rlGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagement == null) {
        break missingId;
      }

      id = R.id.rl_group_member;
      RelativeLayout rlGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMember == null) {
        break missingId;
      }

      id = R.id.rl_group_member_head_view;
      RecyclerView rlGroupMemberHeadView = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMemberHeadView == null) {
        break missingId;
      }

      id = R.id.rl_group_search_chat_history;
      RelativeLayout rlGroupSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupSearchChatHistory == null) {
        break missingId;
      }

      id = R.id.rl_group_set_chatbg;
      RelativeLayout rlGroupSetChatbg = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupSetChatbg == null) {
        break missingId;
      }

      id = R.id.rl_group_space;
      RelativeLayout rlGroupSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupSpace == null) {
        break missingId;
      }

      id = R.id.rl_single_chat_todo;
      RelativeLayout rlSingleChatTodo = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleChatTodo == null) {
        break missingId;
      }

      id = R.id.switchview_group_notify_mode;
      SwitchView switchviewGroupNotifyMode = ViewBindings.findChildViewById(rootView, id);
      if (switchviewGroupNotifyMode == null) {
        break missingId;
      }

      id = R.id.switchview_message_top;
      SwitchView switchviewMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (switchviewMessageTop == null) {
        break missingId;
      }

      id = R.id.tv_group_management;
      TextView tvGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManagement == null) {
        break missingId;
      }

      id = R.id.tv_group_member;
      TextView tvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_search_chat_history;
      TextView tvGroupSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSearchChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_group_set_chatbg;
      TextView tvGroupSetChatbg = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSetChatbg == null) {
        break missingId;
      }

      id = R.id.tv_leave_group;
      TextView tvLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveGroup == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_single_chat_todo;
      TextView tvSingleChatTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleChatTodo == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast to ScrollView happens here, after
      // every lookup. Several parameters share a type, such as the many TextViews, so a swapped
      // pair in this argument list would still compile but bind the wrong views.
      return new GroupSettingSeparationHeadBinding((ScrollView) rootView, cvGroupManagement,
          groupManagementRight, groupMemberRight, idIvGroupHeadArrow, ivGroupBulletin,
          ivGroupBulletinBadge, ivGroupFile, ivGroupTodo, ivHead, ivMyCloudDriveBadge, ivQrcode,
          rlChatBindCate, rlClearHistory, rlComplain, rlGroupBulletin, rlGroupHeadView,
          rlGroupManagement, rlGroupMember, rlGroupMemberHeadView, rlGroupSearchChatHistory,
          rlGroupSetChatbg, rlGroupSpace, rlSingleChatTodo, switchviewGroupNotifyMode,
          switchviewMessageTop, tvGroupManagement, tvGroupMember, tvGroupName,
          tvGroupSearchChatHistory, tvGroupSetChatbg, tvLeaveGroup, tvMemberNumber,
          tvSingleChatTodo);
    }
    // Reached only through a break, so id holds the first absent view's id. getResourceName turns
    // it into the resource's full name; for example, if tv_leave_group were absent, the message
    // would end in id/tv_leave_group. Only that one missing view is reported per call, even if
    // later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
