/*
 * Holds direct references to the children of the item_chat_right_history_msg layout. Both inflate
 * overloads inflate that layout and delegate to bind, which may also be called on a root inflated
 * elsewhere. bind checks fourteen child ids in a fixed order and returns a binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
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

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRightHistoryMsgBinding implements ViewBinding {
  /**
   * Accessible only through getRoot. bind's cast means the root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrowMsgType;

  public final ImageView ivSendState;

  public final RelativeLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  public final RelativeLayout rlStatus;

  /**
   * Declared as EmojiconTextView from the rockerhieu emojicon library, so the view under
   * tv_content must be that class or a subclass. A plain TextView there makes bind throw
   * ClassCastException on assignment.
   */
  public final EmojiconTextView tvContent;

  public final TextView tvName;

  public final TextView tvReadNotice;

  public final TextView tvReadNum;

  public final TextView tvTime;

  /**
   * Same typing rule as tvContent: tv_title must resolve to an EmojiconTextView or a subclass.
   */
  public final EmojiconTextView tvTitle;

  /**
   * Keeps the stub reference. After the stub inflates, it is swapped out of the hierarchy, so this
   * field no longer points at a live child.
   */
  public final ViewStub viewStubCheckbox;

  /**
   * Private; bind is the sole caller and always passes non-null views, so the fields are never
   * null.
   */
  private ItemChatRightHistoryMsgBinding(LinearLayout rootView,
      ImageView ivArrowMsgType, ImageView ivSendState,
      RelativeLayout layoutBubble, ChatItemLayout layoutChatItemAll,
      LinearLayout layoutContent, ProgressBar progress,
      RelativeLayout rlStatus, EmojiconTextView tvContent, TextView tvName,
      TextView tvReadNotice, TextView tvReadNum, TextView tvTime,
      EmojiconTextView tvTitle, ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.rlStatus = rlStatus;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower LinearLayout type.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means LayoutInflater cannot turn the root's layout_ attributes into layout
   * params.
   */
  public static ItemChatRightHistoryMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout root. The manual addView below
   * needs a non-null parent when attachToParent is true.
   */
  public static ItemChatRightHistoryMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_right_history_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is detected only after the root was added to parent, which then keeps it.
    return bind(root);
  }

  public static ItemChatRightHistoryMsgBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Failed lookups break to the throw after this block; a full set of views returns from inside
    // it.
    missingId: {
      // The sequence matters for error reporting. With tv_content and tv_title both missing,
      // tv_content is checked first, so id holds R.id.tv_content at the break.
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
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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
      EmojiconTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_stub_checkbox;
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root is cast to LinearLayout only now.
      return new ItemChatRightHistoryMsgBinding((LinearLayout) rootView, ivArrowMsgType, ivSendState,
          layoutBubble, layoutChatItemAll, layoutContent, progress, rlStatus, tvContent, tvName,
          tvReadNotice, tvReadNum, tvTime, tvTitle, viewStubCheckbox);
    }
    // Converts the id to its package:type/entry name so the exception text reads, for example,
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
