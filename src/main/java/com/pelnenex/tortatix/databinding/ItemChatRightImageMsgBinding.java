/*
 * Gives typed, final access to the views of the item_chat_right_image_msg layout, so callers need
 * no lookups of their own. Both inflate overloads inflate that layout and pass the result to bind.
 * bind finds fourteen child views by id in a fixed order and wraps them, with the root, in a new
 * instance through the private constructor. A binding is therefore complete or never created,
 * because bind throws instead of returning one with a null field. The layout's root must be a
 * LinearLayout, and getRoot hands back that same view.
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

import com.tortatix.commonlib.views.MaskableFrameLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

public final class ItemChatRightImageMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowMsgType;

  /**
   * A GifImageView rather than a plain ImageView, so code filling the image bubble can set
   * animated GIF content through this field.
   */
  @NonNull
  public final GifImageView ivChatImage;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final MaskableFrameLayout layoutBubble;

  @NonNull
  public final ChatItemLayout layoutChatItemAll;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressPieView pvLoad;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvLongImgTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNotice;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the ViewStub itself, not the view it inflates. After the stub's inflate() runs, the stub
   * leaves the hierarchy and a second inflate() throws, so callers must keep the view that call
   * returns instead of inflating again through this field.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so every instance comes out of bind after all fourteen lookups succeed; the arguments
   * are stored without further checks.
   */
  private ItemChatRightImageMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowMsgType, @NonNull GifImageView ivChatImage,
      @NonNull ImageView ivSendState, @NonNull MaskableFrameLayout layoutBubble,
      @NonNull ChatItemLayout layoutChatItemAll, @NonNull ProgressBar progress,
      @NonNull ProgressPieView pvLoad, @NonNull RelativeLayout rlStatus,
      @NonNull TextView tvLongImgTag, @NonNull TextView tvName, @NonNull TextView tvReadNotice,
      @NonNull TextView tvReadNum, @NonNull TextView tvTime, @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivChatImage = ivChatImage;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.progress = progress;
    this.pvLoad = pvLoad;
    this.rlStatus = rlStatus;
    this.tvLongImgTag = tvLongImgTag;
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
  public static ItemChatRightImageMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightImageMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs,
    // rather than the parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_right_image_msg, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightImageMsgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Lookups run in field order, so when several ids are absent only the earliest is reported.
    // For example, with both iv_send_state and tv_time gone, the message names iv_send_state.
    missingId: {
      id = R.id.iv_arrow_msg_type;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // both for an absent id and for a root that is not a ViewGroup.
      ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      GifImageView ivChatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      MaskableFrameLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      ChatItemLayout layoutChatItemAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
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

      id = R.id.tv_long_img_tag;
      TextView tvLongImgTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLongImgTag == null) {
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

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new ItemChatRightImageMsgBinding((LinearLayout) rootView, ivArrowMsgType, ivChatImage,
          ivSendState, layoutBubble, layoutChatItemAll, progress, pvLoad, rlStatus, tvLongImgTag,
          tvName, tvReadNotice, tvReadNum, tvTime, viewStubCheckbox);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
