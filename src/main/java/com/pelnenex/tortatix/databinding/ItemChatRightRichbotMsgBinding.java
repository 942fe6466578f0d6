/*
 * Binds the item_chat_right_richbot_msg row layout to typed view fields. The two inflate overloads
 * inflate the layout, attach it to the parent by hand when requested, and delegate to bind. bind
 * resolves each required child id in turn and builds the instance only when every one is found.
 * Otherwise it throws a NullPointerException naming the first id that could not be resolved.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.CustomRoundAngleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Each field is final and non-null once constructed, because bind rejects any null lookup before
 * calling the constructor. The field set matches the ids bind searches for, one field per id.
 */
public final class ItemChatRightRichbotMsgBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ImageView ivArrowMsgType;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final ChatItemLayout layoutChatItemAll;

  @NonNull
  public final CustomRoundAngleImageView previewImageIv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EmojiconTextView richTitle;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNotice;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Only bind calls this, after it has checked every reference, so the constructor itself performs
   * no checks.
   */
  private ItemChatRightRichbotMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelTv, @NonNull ImageView ivArrowMsgType,
      @NonNull ImageView ivSendState, @NonNull LinearLayout layoutBubble,
      @NonNull ChatItemLayout layoutChatItemAll,
      @NonNull CustomRoundAngleImageView previewImageIv, @NonNull ProgressBar progress,
      @NonNull EmojiconTextView richTitle, @NonNull RelativeLayout rlStatus,
      @NonNull RelativeLayout textLayout, @NonNull RelativeLayout timeLayout,
      @NonNull TextView tvName, @NonNull TextView tvReadNotice, @NonNull TextView tvReadNum,
      @NonNull TextView tvTime, @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.previewImageIv = previewImageIv;
    this.progress = progress;
    this.richTitle = richTitle;
    this.rlStatus = rlStatus;
    this.textLayout = textLayout;
    this.timeLayout = timeLayout;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Always the inflated root view, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach. Without a parent, the root's
   * layout_ attributes do not become layout params at inflation time.
   */
  @NonNull
  public static ItemChatRightRichbotMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightRichbotMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root instead of the parent.
    // A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_chat_right_richbot_msg, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightRichbotMsgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return to the code after this block. With several ids
    // absent, the one earliest in this order is reported. For example, if rich_title and tv_time
    // are both absent, rich_title is reported.
    missingId: {
      id = R.id.channel_tv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      ChatItemLayout layoutChatItemAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
        break missingId;
      }

      id = R.id.preview_image_iv;
      CustomRoundAngleImageView previewImageIv = ViewBindings.findChildViewById(rootView, id);
      if (previewImageIv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rich_title;
      EmojiconTextView richTitle = ViewBindings.findChildViewById(rootView, id);
      if (richTitle == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_read_notice;
      TextView tvReadNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNotice == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_stub_checkbox;
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. This happens only
      // after all child lookups have passed.
      return new ItemChatRightRichbotMsgBinding((LinearLayout) rootView, channelTv, ivArrowMsgType,
          ivSendState, layoutBubble, layoutChatItemAll, previewImageIv, progress, richTitle,
          rlStatus, textLayout, timeLayout, tvName, tvReadNotice, tvReadNum, tvTime,
          viewStubCheckbox);
    }
    // Runs only after a break. getResourceName converts the saved id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
