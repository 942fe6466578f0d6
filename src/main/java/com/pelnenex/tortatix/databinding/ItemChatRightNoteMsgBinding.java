/*
 * Gives typed access to the views of the item_chat_right_note_msg row layout. The inflater builds
 * the view tree without attaching it, inflate adds it to the parent itself if asked, and then
 * passes the root to bind. bind looks up each required child id in a fixed order. It either builds
 * the binding from all of them or stops at the first one that is absent and throws. Callers then
 * read the views from the final fields and get the root from getRoot.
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
 * Every public field is final and is set once from a lookup in bind that was checked for null. A
 * live instance therefore never holds a null view reference, and callers can use the fields
 * without searching the tree again.
 */
public final class ItemChatRightNoteMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, narrowed
   * to LinearLayout.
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
  public final TextView tvTitle;

  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so bind is the only way to get an instance, whether called directly or through
   * inflate. That means each argument has already been found and checked before it gets here.
   */
  private ItemChatRightNoteMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView channelTv,
      @NonNull ImageView ivArrowMsgType, @NonNull ImageView ivSendState,
      @NonNull LinearLayout layoutBubble, @NonNull ChatItemLayout layoutChatItemAll,
      @NonNull CustomRoundAngleImageView previewImageIv, @NonNull ProgressBar progress,
      @NonNull EmojiconTextView richTitle, @NonNull RelativeLayout rlStatus,
      @NonNull RelativeLayout textLayout, @NonNull RelativeLayout timeLayout,
      @NonNull TextView tvName, @NonNull TextView tvReadNotice, @NonNull TextView tvReadNum,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ViewStub viewStubCheckbox) {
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
    this.tvTitle = tvTitle;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Returns the inflated root itself, never the parent passed to inflate, even when attachToParent
   * was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because the inflater has no parent to build layout
   * params from, the root's layout_ attributes are not applied until some container supplies
   * params.
   */
  @NonNull
  public static ItemChatRightNoteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightNoteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. A non-null parent is still used to turn the root's layout_ attributes into layout
    // params.
    View root = inflater.inflate(R.layout.item_chat_right_note_msg, parent, false);
    // Attachment is done by hand after inflation. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightNoteMsgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on the first null, which skips the constructor
    // and falls through to the throw below. The successful path leaves the block only by
    // returning. For example, if both tv_name and tv_time are absent, only tv_name is reported
    // because it is checked first.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_stub_checkbox;
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Binding any other view type
      // throws ClassCastException here, and only after every lookup has succeeded.
      return new ItemChatRightNoteMsgBinding((LinearLayout) rootView, channelTv, ivArrowMsgType,
          ivSendState, layoutBubble, layoutChatItemAll, previewImageIv, progress, richTitle,
          rlStatus, textLayout, timeLayout, tvName, tvReadNotice, tvReadNum, tvTime, tvTitle,
          viewStubCheckbox);
    }
    // Reached only through break, with id still holding the id of the failed lookup.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
