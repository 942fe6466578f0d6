/*
 * Gives typed, final access to the thirteen views of the item_chat_right_msg_load_fail layout. It
 * expects the same ids, in the same lookup order, as ItemChatRightMsgExpiredBinding; only the
 * layout resource differs. inflate creates the view tree and bind resolves each view, throwing at
 * the first absent id instead of returning a partial binding. The root must be a LinearLayout and
 * is returned by getRoot.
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

public final class ItemChatRightMsgLoadFailBinding implements ViewBinding {
  /**
   * Private and only surfaced through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the camel-case id autoTvCountDown rather than a snake_case id like the other
   * views.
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
   * Holds the stub, not what it becomes. The stub can be inflated once; afterwards it is detached
   * and another inflate() throws.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private: every instance comes from bind after all thirteen views have been found.
   */
  private ItemChatRightMsgLoadFailBinding(@NonNull LinearLayout rootView,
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
  public static ItemChatRightMsgLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightMsgLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's own root, which bind needs;
    // the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_chat_right_msg_load_fail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightMsgLoadFailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Because lookups stop at the first absent view, the reported id depends on this order. For
    // example, with both iv_send_state and tv_content missing, iv_send_state is named.
    missingId: {
      id = R.id.autoTvCountDown;
      // The search covers views below rootView, not rootView itself; it returns null if rootView
      // is not a ViewGroup.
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

      // Cast only after every required view was found, so a root of the wrong type raises a
      // ClassCastException instead of the missing-view error.
      return new ItemChatRightMsgLoadFailBinding((LinearLayout) rootView, autoTvCountDown,
          ivArrowMsgType, ivSendState, layoutBubble, layoutChatItemAll, layoutContent, progress,
          rlStatus, tvContent, tvName, tvReadNum, tvTime, viewStubCheckbox);
    }
    // id still holds the failing lookup's value, and getResourceName renders it as a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
