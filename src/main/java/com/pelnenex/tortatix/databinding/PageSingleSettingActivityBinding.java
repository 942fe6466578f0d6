/*
 * Holds typed references to the views of the one-to-one chat settings page, including the user
 * header, switch rows, clickable setting rows and their labels. Either inflate overload builds the
 * layout and passes its root to bind; bind can also wrap a hierarchy inflated elsewhere. bind
 * looks up each id in a fixed order, throws naming the first one it cannot find, and otherwise
 * builds the object. Only after all lookups succeed is the root cast to ScrollView. The fields are
 * final, so the object keeps the same views for its whole life.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class PageSingleSettingActivityBinding implements ViewBinding {
  /**
   * Top-level ScrollView of the layout, exposed only through getRoot; unlike some other layouts,
   * no public field refers to the root.
   */
  private final ScrollView rootView;

  public final ImageView castRight;

  public final ImageView ivArrowAutoClear;

  public final ImageView ivArrowContact;

  /**
   * Typed as the avatar library's image view, so the view with iv_head must be that class or bind
   * throws ClassCastException on assignment.
   */
  public final AvatarImageView ivHead;

  public final TextView ivName;

  /**
   * The user header and create-group rows are LinearLayouts, while the remaining rows below are
   * RelativeLayouts; bind checks each type as it assigns the lookup result.
   */
  public final LinearLayout llSingleSettingCreateGroup;

  public final LinearLayout llUser;

  /**
   * Clickable setting rows; each must exist in the layout even if the page hides some of them
   * later, because bind treats every id as required.
   */
  public final RelativeLayout rlAutoClear;

  public final RelativeLayout rlChatBindCate;

  public final RelativeLayout rlClearHistory;

  public final RelativeLayout rlComplain;

  public final RelativeLayout rlContact;

  public final RelativeLayout rlMessageRingtone;

  public final RelativeLayout rlMustRead;

  public final RelativeLayout rlScreenshotNotification;

  public final RelativeLayout rlSingleChatTodo;

  public final RelativeLayout rlSingleSearchChatHistory;

  public final RelativeLayout rlSingleSetChatbg;

  /**
   * Toggle controls use the project's SwitchView class; a plain platform switch with the same id
   * would fail the cast in bind.
   */
  public final SwitchView switchSingleMute;

  public final SwitchView switchSingleScreenshot;

  public final SwitchView switchviewMessageTop;

  public final SwitchView switchviewMustRead;

  /**
   * Labels and tips that sit inside or beside the rows above; each is a required TextView lookup
   * in bind.
   */
  public final TextView tvAutoClear;

  public final TextView tvAutoClearTips;

  public final TextView tvContact;

  public final TextView tvContactTitle;

  public final TextView tvScreenshotTips;

  public final TextView tvSingleChatTodo;

  public final TextView tvSingleSearchChatHistory;

  public final TextView tvSingleSetChatbg;

  /**
   * Declared as plain View, so any view class with this id passes the type check in bind; only its
   * absence fails.
   */
  public final View viewDivMustRead;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PageSingleSettingActivityBinding(ScrollView rootView,
      ImageView castRight, ImageView ivArrowAutoClear,
      ImageView ivArrowContact, AvatarImageView ivHead, TextView ivName,
      LinearLayout llSingleSettingCreateGroup, LinearLayout llUser,
      RelativeLayout rlAutoClear, RelativeLayout rlChatBindCate,
      RelativeLayout rlClearHistory, RelativeLayout rlComplain,
      RelativeLayout rlContact, RelativeLayout rlMessageRingtone,
      RelativeLayout rlMustRead, RelativeLayout rlScreenshotNotification,
      RelativeLayout rlSingleChatTodo, RelativeLayout rlSingleSearchChatHistory,
      RelativeLayout rlSingleSetChatbg, SwitchView switchSingleMute,
      SwitchView switchSingleScreenshot, SwitchView switchviewMessageTop,
      SwitchView switchviewMustRead, TextView tvAutoClear,
      TextView tvAutoClearTips, TextView tvContact,
      TextView tvContactTitle, TextView tvScreenshotTips,
      TextView tvSingleChatTodo, TextView tvSingleSearchChatHistory,
      TextView tvSingleSetChatbg, View viewDivMustRead) {
    this.rootView = rootView;
    this.castRight = castRight;
    this.ivArrowAutoClear = ivArrowAutoClear;
    this.ivArrowContact = ivArrowContact;
    this.ivHead = ivHead;
    this.ivName = ivName;
    this.llSingleSettingCreateGroup = llSingleSettingCreateGroup;
    this.llUser = llUser;
    this.rlAutoClear = rlAutoClear;
    this.rlChatBindCate = rlChatBindCate;
    this.rlClearHistory = rlClearHistory;
    this.rlComplain = rlComplain;
    this.rlContact = rlContact;
    this.rlMessageRingtone = rlMessageRingtone;
    this.rlMustRead = rlMustRead;
    this.rlScreenshotNotification = rlScreenshotNotification;
    this.rlSingleChatTodo = rlSingleChatTodo;
    this.rlSingleSearchChatHistory = rlSingleSearchChatHistory;
    this.rlSingleSetChatbg = rlSingleSetChatbg;
    this.switchSingleMute = switchSingleMute;
    this.switchSingleScreenshot = switchSingleScreenshot;
    this.switchviewMessageTop = switchviewMessageTop;
    this.switchviewMustRead = switchviewMustRead;
    this.tvAutoClear = tvAutoClear;
    this.tvAutoClearTips = tvAutoClearTips;
    this.tvContact = tvContact;
    this.tvContactTitle = tvContactTitle;
    this.tvScreenshotTips = tvScreenshotTips;
    this.tvSingleChatTodo = tvSingleChatTodo;
    this.tvSingleSearchChatHistory = tvSingleSearchChatHistory;
    this.tvSingleSetChatbg = tvSingleSetChatbg;
    this.viewDivMustRead = viewDivMustRead;
  }

  @Override
  public ScrollView getRoot() {
    // Returns the ScrollView itself, not its single child; callers adding this page to a container
    // should add this view.
    return rootView;
  }

  public static PageSingleSettingActivityBinding inflate(LayoutInflater inflater) {
    // Gives a detached tree; with no parent, the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static PageSingleSettingActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_single_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views still pass through bind, so a layout that lacks one of the ids fails
    // immediately, not on first use of the field.
    return bind(root);
  }

  public static PageSingleSettingActivityBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each found view falls through to the next lookup; a null result breaks out, skips the
    // constructor call and leaves id naming the failed lookup for the code after the block.
    missingId: {
      id = R.id.cast_right;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      ImageView castRight = ViewBindings.findChildViewById(rootView, id);
      if (castRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_auto_clear;
      ImageView ivArrowAutoClear = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAutoClear == null) {
        break missingId;
      }

      id = R.id.iv_arrow_contact;
      ImageView ivArrowContact = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowContact == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_name;
      TextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, so the first missing id in that
      // order is the one reported, even when several are absent.
      id = R.id.ll_single_setting_create_group;
      LinearLayout llSingleSettingCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSingleSettingCreateGroup == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_auto_clear;
      RelativeLayout rlAutoClear = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoClear == null) {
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

      id = R.id.rl_contact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_message_ringtone;
      RelativeLayout rlMessageRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageRingtone == null) {
        break missingId;
      }

      id = R.id.rl_must_read;
      RelativeLayout rlMustRead = ViewBindings.findChildViewById(rootView, id);
      if (rlMustRead == null) {
        break missingId;
      }

      id = R.id.rl_screenshot_notification;
      RelativeLayout rlScreenshotNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenshotNotification == null) {
        break missingId;
      }

      id = R.id.rl_single_chat_todo;
      RelativeLayout rlSingleChatTodo = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleChatTodo == null) {
        break missingId;
      }

      id = R.id.rl_single_search_chat_history;
      RelativeLayout rlSingleSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleSearchChatHistory == null) {
        break missingId;
      }

      id = R.id.rl_single_set_chatbg;
      RelativeLayout rlSingleSetChatbg = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleSetChatbg == null) {
        break missingId;
      }

      // Three more switches follow; any of the four missing stops bind here with that switch's id.
      id = R.id.switch_single_mute;
      SwitchView switchSingleMute = ViewBindings.findChildViewById(rootView, id);
      if (switchSingleMute == null) {
        break missingId;
      }

      id = R.id.switch_single_screenshot;
      SwitchView switchSingleScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (switchSingleScreenshot == null) {
        break missingId;
      }

      id = R.id.switchview_message_top;
      SwitchView switchviewMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (switchviewMessageTop == null) {
        break missingId;
      }

      id = R.id.switchview_must_read;
      SwitchView switchviewMustRead = ViewBindings.findChildViewById(rootView, id);
      if (switchviewMustRead == null) {
        break missingId;
      }

      id = R.id.tv_auto_clear;
      TextView tvAutoClear = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClear == null) {
        break missingId;
      }

      id = R.id.tv_auto_clear_tips;
      TextView tvAutoClearTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClearTips == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_tips;
      TextView tvScreenshotTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotTips == null) {
        break missingId;
      }

      id = R.id.tv_single_chat_todo;
      TextView tvSingleChatTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleChatTodo == null) {
        break missingId;
      }

      id = R.id.tv_single_search_chat_history;
      TextView tvSingleSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSearchChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_single_set_chatbg;
      TextView tvSingleSetChatbg = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSetChatbg == null) {
        break missingId;
      }

      // Last lookup; reaching the line after this check means all 31 views were found.
      id = R.id.view_div_must_read;
      View viewDivMustRead = ViewBindings.findChildViewById(rootView, id);
      if (viewDivMustRead == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every lookup, so a wrong root type is
      // reported only once all ids have been found.
      return new PageSingleSettingActivityBinding((ScrollView) rootView, castRight,
          ivArrowAutoClear, ivArrowContact, ivHead, ivName, llSingleSettingCreateGroup, llUser,
          rlAutoClear, rlChatBindCate, rlClearHistory, rlComplain, rlContact, rlMessageRingtone,
          rlMustRead, rlScreenshotNotification, rlSingleChatTodo, rlSingleSearchChatHistory,
          rlSingleSetChatbg, switchSingleMute, switchSingleScreenshot, switchviewMessageTop,
          switchviewMustRead, tvAutoClear, tvAutoClearTips, tvContact, tvContactTitle,
          tvScreenshotTips, tvSingleChatTodo, tvSingleSearchChatHistory, tvSingleSetChatbg,
          viewDivMustRead);
    }
    // For example, if tv_contact_title is missing, id is R.id.tv_contact_title and the exception
    // message ends with its full resource name in package:id/tv_contact_title form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing view; callers that catch it to
    // detect a layout mismatch should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
