/*
 * Gives typed, final access to the twelve views of the item_chat_right_mix_msg layout. The inflate
 * overloads inflate that layout, optionally add it to a parent, and delegate to bind. bind
 * resolves each view by id in a fixed order and builds the instance through the private
 * constructor. If any id is absent, bind throws instead of returning a partial binding, so every
 * public field is non-null. The root must be a LinearLayout, and getRoot returns it.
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

public final class ItemChatRightMixMsgBinding implements ViewBinding {
  /**
   * The same view getRoot returns; this is what a caller adds to a list row or other container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowMsgType;

  @NonNull
  public final ImageView ivSendState;

  /**
   * Typed as RelativeLayout for this layout, while the image-message binding types its bubble as
   * MaskableFrameLayout, so code cannot use these fields interchangeably across the two bindings.
   */
  @NonNull
  public final RelativeLayout layoutBubble;

  @NonNull
  public final ChatItemLayout layoutChatItemAll;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNotice;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Refers to the stub, not its inflated content. Once the stub is inflated it is detached and
   * cannot be inflated again, so the returned view must be kept by the caller.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private: instances exist only after bind has found all twelve views.
   */
  private ItemChatRightMixMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowMsgType, @NonNull ImageView ivSendState,
      @NonNull RelativeLayout layoutBubble, @NonNull ChatItemLayout layoutChatItemAll,
      @NonNull LinearLayout llContainer, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvName, @NonNull TextView tvReadNotice,
      @NonNull TextView tvReadNum, @NonNull TextView tvTime, @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.llContainer = llContainer;
    this.progress = progress;
    this.rlStatus = rlStatus;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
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
  public static ItemChatRightMixMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightMixMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root that bind
    // expects; attaching, if requested, happens separately just below.
    View root = inflater.inflate(R.layout.item_chat_right_mix_msg, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; calling with that flag and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightMixMsgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // The order of these lookups decides which id the error names when more than one is missing;
    // the first in this sequence wins.
    missingId: {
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

      id = R.id.ll_container;
      // llContainer is also a LinearLayout, and it is found under the root, not matched against
      // the root itself.
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      // Reached only when all lookups are non-null; only then is the root cast, so a wrong root
      // type yields a ClassCastException.
      return new ItemChatRightMixMsgBinding((LinearLayout) rootView, ivArrowMsgType, ivSendState,
          layoutBubble, layoutChatItemAll, llContainer, progress, rlStatus, tvName, tvReadNotice,
          tvReadNum, tvTime, viewStubCheckbox);
    }
    // id holds the last id tried, which is the missing one, and is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
