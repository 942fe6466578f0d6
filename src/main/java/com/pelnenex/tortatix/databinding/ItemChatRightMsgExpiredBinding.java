/*
 * Gives typed, final access to the thirteen views of the item_chat_right_msg_expired layout.
 * inflate builds the layout from the resource and passes its root to bind. bind locates every view
 * by id, stopping at the first absent one and reporting it, and otherwise constructs the instance.
 * A returned binding therefore has every field set. The root must be a LinearLayout, and getRoot
 * returns it unchanged.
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

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatRightMsgExpiredBinding implements ViewBinding {
  /**
   * Returned by getRoot; not reachable any other way, so callers use getRoot to place the item in
   * a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id, autoTvCountDown, is spelled in camel case, unlike the snake_case ids of the other
   * views, so the lookup in bind uses R.id.autoTvCountDown.
   */
  @NonNull
  public final TextView autoTvCountDown;

  @NonNull
  public final ImageView ivArrowMsgType;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final RelativeLayout layoutBubble;

  @NonNull
  public final ChatItemLayout layoutChatItemAll;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  /**
   * A reference to the stub only. After inflate() on it, the stub is removed from its parent and
   * cannot inflate again; keep the returned view instead.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so the only path to an instance runs through bind and its thirteen successful
   * lookups.
   */
  private ItemChatRightMsgExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTvCountDown, @NonNull ImageView ivArrowMsgType,
      @NonNull ImageView ivSendState, @NonNull RelativeLayout layoutBubble,
      @NonNull ChatItemLayout layoutChatItemAll, @NonNull LinearLayout layoutContent,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlStatus, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvReadNum, @NonNull TextView tvTime,
      @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.autoTvCountDown = autoTvCountDown;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.rlStatus = rlStatus;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightMsgExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightMsgExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root instead of the parent, as
    // bind requires.
    View root = inflater.inflate(R.layout.item_chat_right_msg_expired, parent, false);
    if (attachToParent) {
      // Executes only when attachToParent is true; with a null parent this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightMsgExpiredBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Views are checked in field order, starting with autoTvCountDown. For example, if both
    // layout_content and tv_time are absent, the error names layout_content.
    missingId: {
      id = R.id.autoTvCountDown;
      // Finds the view under rootView only; a missing id and a non-ViewGroup root both give null
      // here.
      TextView autoTvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (autoTvCountDown == null) {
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
      RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      ChatItemLayout layoutChatItemAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // All thirteen views were found before this cast, so a non-LinearLayout root shows up as a
      // ClassCastException, not as a missing-view error.
      return new ItemChatRightMsgExpiredBinding((LinearLayout) rootView, autoTvCountDown,
          ivArrowMsgType, ivSendState, layoutBubble, layoutChatItemAll, layoutContent, progress,
          rlStatus, tvContent, tvName, tvReadNum, tvTime, viewStubCheckbox);
    }
    // id is left at the failing lookup's value, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
