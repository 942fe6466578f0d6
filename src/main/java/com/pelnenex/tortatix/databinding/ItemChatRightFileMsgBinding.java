/*
 * Holds direct references to the children of the item_chat_right_file_msg layout. Both inflate
 * overloads inflate that layout and pass the root to bind, which also accepts a root inflated
 * elsewhere. bind resolves sixteen child ids in a fixed order and calls the private constructor
 * only when all sixteen are present. The constructor stores them in public final fields, with the
 * root exposed through getRoot.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

public final class ItemChatRightFileMsgBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. The root passed to bind must be a LinearLayout, since bind casts
   * it before constructing.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrowMsgType;

  /**
   * Plain ImageView here, while the matching id in other chat-item layouts may hold a different
   * type. bind casts the found view to ImageView, so any other type throws ClassCastException.
   */
  public final ImageView ivContent;

  public final ImageView ivSendState;

  public final RelativeLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  /**
   * Typed as the project's ProgressPieView, so the view under pv_load must be that class or a
   * subclass. The cast happens when bind assigns the lookup result, giving ClassCastException
   * instead of the missing-view error on a mismatch.
   */
  public final ProgressPieView pvLoad;

  public final RelativeLayout rlStatus;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  public final TextView tvName;

  public final TextView tvReadNotice;

  public final TextView tvReadNum;

  public final TextView tvTime;

  /**
   * Points at the ViewStub. Inflating it removes the stub from the hierarchy, so this reference
   * then no longer reflects what is on screen.
   */
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so construction goes through bind alone. bind supplies non-null views only, so no
   * field is null.
   */
  private ItemChatRightFileMsgBinding(LinearLayout rootView,
      ImageView ivArrowMsgType, ImageView ivContent,
      ImageView ivSendState, RelativeLayout layoutBubble,
      ChatItemLayout layoutChatItemAll, LinearLayout layoutContent,
      ProgressBar progress, ProgressPieView pvLoad,
      RelativeLayout rlStatus, TextView tvFileName, TextView tvFileSize,
      TextView tvName, TextView tvReadNotice, TextView tvReadNum,
      TextView tvTime, ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivContent = ivContent;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.pvLoad = pvLoad;
    this.rlStatus = rlStatus;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Returns LinearLayout instead of View, narrowing the interface's return type.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then drops the root element's layout_ attributes,
   * since there is no parent to build layout params from.
   */
  public static ItemChatRightFileMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the layout root rather than parent. If
   * attachToParent is true, parent must not be null, because addView is then called on it
   * directly.
   */
  public static ItemChatRightFileMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_right_file_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a child is missing the exception is thrown with the
    // view already in parent.
    return bind(root);
  }

  public static ItemChatRightFileMsgBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Acts as a goto target: each failed check breaks here, skipping the return, and falls through
    // to the throw with the failing id still in id.
    missingId: {
      // Checks run in this order, and the first failure stops the rest. If both pv_load and
      // tv_time are missing, id holds R.id.pv_load at the break and that is what the message
      // names.
      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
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

      id = R.id.pv_load;
      ProgressPieView pvLoad = ViewBindings.findChildViewById(rootView, id);
      if (pvLoad == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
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

      // Only reached with all sixteen views non-null. The cast to LinearLayout is applied here,
      // after every lookup.
      return new ItemChatRightFileMsgBinding((LinearLayout) rootView, ivArrowMsgType, ivContent,
          ivSendState, layoutBubble, layoutChatItemAll, layoutContent, progress, pvLoad, rlStatus,
          tvFileName, tvFileSize, tvName, tvReadNotice, tvReadNum, tvTime, viewStubCheckbox);
    }
    // Resource name in package:type/entry form, for example ending in id/tv_file_size, used so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
