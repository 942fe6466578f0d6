/*
 * Binds the views of the item_chat_left_small_video_msg layout to typed final fields so callers
 * reach them without repeated lookups. Both inflate methods end in bind, and a caller holding an
 * already inflated root can call bind directly. bind resolves ten child IDs in a fixed order and
 * builds the instance once all are found; otherwise it throws, naming the first absent ID. An
 * instance keeps no state beyond these references and the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortatix.commonlib.views.MaskableFrameLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatLeftSmallVideoMsgBinding implements ViewBinding {
  /**
   * Root view given to bind and cast there to LinearLayout, so a layout whose top element is
   * another type fails with ClassCastException in bind.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrowMsgType;

  public final ImageView ivChatImage;

  public final ImageView ivSendState;

  public final MaskableFrameLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final ProgressBar progress;

  public final ProgressPieView pvLoad;

  public final TextView tvDuration;

  public final TextView tvName;

  public final TextView tvTime;

  private ItemChatLeftSmallVideoMsgBinding(LinearLayout rootView,
      ImageView ivArrowMsgType, ImageView ivChatImage,
      ImageView ivSendState, MaskableFrameLayout layoutBubble,
      ChatItemLayout layoutChatItemAll, ProgressBar progress,
      ProgressPieView pvLoad, TextView tvDuration, TextView tvName,
      TextView tvTime) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivChatImage = ivChatImage;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.progress = progress;
    this.pvLoad = pvLoad;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is not attached and gets no LayoutParams from a parent until the
   * caller adds it somewhere.
   */
  public static ItemChatLeftSmallVideoMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatLeftSmallVideoMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the root receives LayoutParams generated
    // by that parent while attaching is left to the addView below; attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_chat_left_small_video_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatLeftSmallVideoMsgBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      ImageView ivChatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      MaskableFrameLayout layoutBubble =
          (MaskableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      ChatItemLayout layoutChatItemAll =
          (ChatItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_load;
      ProgressPieView pvLoad = (ProgressPieView) ViewBindings.findChildViewById(rootView, id);
      if (pvLoad == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatLeftSmallVideoMsgBinding((LinearLayout) rootView, ivArrowMsgType,
          ivChatImage, ivSendState, layoutBubble, layoutChatItemAll, progress, pvLoad, tvDuration,
          tvName, tvTime);
    }
    // Every break lands here with id still holding the ID whose lookup returned null; for example,
    // a layout without tv_duration leaves id = R.id.tv_duration, so the message names it, and the
    // seven views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
