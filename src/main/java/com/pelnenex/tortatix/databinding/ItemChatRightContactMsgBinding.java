/*
 * Holds direct references to the children of the item_chat_right_contact_msg layout. Both inflate
 * overloads inflate that layout and hand the root to bind, which can also be called directly on an
 * already inflated view. bind looks up fourteen child ids in a fixed order and builds the binding
 * through the private constructor only when every one is found. Otherwise it throws, naming the
 * first id that failed.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;

public final class ItemChatRightContactMsgBinding implements ViewBinding {
  /**
   * Reached only through getRoot. The cast in bind requires the root to be a LinearLayout, or
   * ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrowMsgType;

  /**
   * Typed as AvatarImageView from the cn.carbs library. bind's assignment casts the lookup result,
   * so the view under iv_contact_head must be that class or a subclass, or ClassCastException is
   * thrown.
   */
  public final AvatarImageView ivContactHead;

  public final ImageView ivSendState;

  public final RelativeLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  public final RelativeLayout rlStatus;

  public final TextView tvContent;

  public final TextView tvName;

  public final TextView tvReadNotice;

  public final TextView tvReadNum;

  public final TextView tvTime;

  /**
   * Refers to the stub, not to whatever it later inflates. After inflation the stub leaves the
   * hierarchy, so callers need the view the stub's inflate call returns.
   */
  public final ViewStub viewStubCheckbox;

  /**
   * Only bind calls this, and only with non-null views, so every public field is non-null.
   */
  private ItemChatRightContactMsgBinding(LinearLayout rootView,
      ImageView ivArrowMsgType, AvatarImageView ivContactHead,
      ImageView ivSendState, RelativeLayout layoutBubble,
      ChatItemLayout layoutChatItemAll, LinearLayout layoutContent,
      ProgressBar progress, RelativeLayout rlStatus, TextView tvContent,
      TextView tvName, TextView tvReadNotice, TextView tvReadNum,
      TextView tvTime, ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivContactHead = ivContactHead;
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
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Covariant override: returns the root as LinearLayout rather than View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root element's layout_ attributes when building
   * the view.
   */
  public static ItemChatRightContactMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflater returns the layout root itself. Attaching is done
   * by hand afterwards, which requires a non-null parent whenever attachToParent is true.
   */
  public static ItemChatRightContactMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_right_contact_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a missing-view exception leaves the new root attached to
    // parent.
    return bind(root);
  }

  public static ItemChatRightContactMsgBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Any null lookup breaks out of this block to the throw. Success returns from inside, so code
    // after the block runs only on failure.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was missing. Example: if iv_contact_head is absent, the check for iv_arrow_msg_type
      // passes, then id holds R.id.iv_contact_head when the break happens.
      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_contact_head;
      AvatarImageView ivContactHead = ViewBindings.findChildViewById(rootView, id);
      if (ivContactHead == null) {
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

      // All fourteen views were found; the root cast to LinearLayout happens only at this point.
      return new ItemChatRightContactMsgBinding((LinearLayout) rootView, ivArrowMsgType,
          ivContactHead, ivSendState, layoutBubble, layoutChatItemAll, layoutContent, progress,
          rlStatus, tvContent, tvName, tvReadNotice, tvReadNum, tvTime, viewStubCheckbox);
    }
    // Turns the integer id into its package:type/entry name, for example one ending in
    // id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
