/*
 * Gives typed access to the views of the activity_cloud_piercing_arrow_msg_confirm layout, which
 * has a LinearLayout root holding a ChatInputEditText message field, a message container, a
 * receiver row, a receiver title, a receiver text, two receiver images and a Space. Both inflate
 * overloads feed the inflated root into bind, which resolves all eight children by ID in the
 * alphabetical order of their IDs. It either builds the instance or throws naming the first child
 * it cannot find, and nothing beyond these view references is held.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 穿云箭-确认发送信息-Activity
 */
public final class ActivityCloudPiercingArrowMsgConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ChatInputEditText is a project view type assigned through the generic findChildViewById, so a
   * view with this ID of another class would fail with ClassCastException at that assignment in
   * bind.
   */
  @NonNull
  public final ChatInputEditText etInputMsg;

  @NonNull
  public final FrameLayout flMsgContainer;

  @NonNull
  public final ImageView ivReceiver;

  @NonNull
  public final ImageView ivSelectReceiver;

  @NonNull
  public final RelativeLayout rlReceiver;

  /**
   * Space is looked up like the other children, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvReceiverTitle;

  @NonNull
  public final TextView tvReceivers;

  @NonNull
  public static ActivityCloudPiercingArrowMsgConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPiercingArrowMsgConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the LinearLayout root rather than the parent, as
    // bind's cast requires; a true flag is handled by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_piercing_arrow_msg_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityCloudPiercingArrowMsgConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ChatInputEditText etInputMsg, @NonNull FrameLayout flMsgContainer,
      @NonNull ImageView ivReceiver, @NonNull ImageView ivSelectReceiver,
      @NonNull RelativeLayout rlReceiver, @NonNull Space space, @NonNull TextView tvReceiverTitle,
      @NonNull TextView tvReceivers) {
    this.rootView = rootView;
    this.etInputMsg = etInputMsg;
    this.flMsgContainer = flMsgContainer;
    this.ivReceiver = ivReceiver;
    this.ivSelectReceiver = ivSelectReceiver;
    this.rlReceiver = rlReceiver;
    this.space = space;
    this.tvReceiverTitle = tvReceiverTitle;
    this.tvReceivers = tvReceivers;
  }

  @NonNull
  public static ActivityCloudPiercingArrowMsgConfirmBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup so a missing view can be reported by name.
    int id;
    missingId:
    {
      id = R.id.et_input_msg;
      ChatInputEditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.fl_msg_container;
      FrameLayout flMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContainer == null) {
        break missingId;
      }

      id = R.id.iv_receiver;
      ImageView ivReceiver = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiver == null) {
        break missingId;
      }

      id = R.id.iv_select_receiver;
      ImageView ivSelectReceiver = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectReceiver == null) {
        break missingId;
      }

      id = R.id.rl_receiver;
      RelativeLayout rlReceiver = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiver == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_receiver_title;
      TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTitle == null) {
        break missingId;
      }

      id = R.id.tv_receivers;
      TextView tvReceivers = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivers == null) {
        break missingId;
      }

      // All eight lookups have passed; the cast fails with ClassCastException if the layout's top
      // element is not a LinearLayout.
      return new ActivityCloudPiercingArrowMsgConfirmBinding((LinearLayout) rootView, etInputMsg,
          flMsgContainer, ivReceiver, ivSelectReceiver, rlReceiver, space, tvReceiverTitle,
          tvReceivers);
    }
    // id is the first ID whose lookup returned null; for example, with iv_receiver and
    // tv_receivers both absent, the message names iv_receiver, because it is checked third and
    // tv_receivers last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
