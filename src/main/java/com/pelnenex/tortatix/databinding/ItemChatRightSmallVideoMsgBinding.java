/*
 * Maps the item_chat_right_small_video_msg row layout to a binding object with one typed field per
 * required child view. inflate creates the tree without letting the inflater attach it, adds it to
 * the parent when asked, and then calls bind. bind looks up the ids one after another and
 * constructs the binding only if all are present. At the first missing id it throws a
 * NullPointerException carrying that id's resource name.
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

import com.tortatix.commonlib.views.MaskableFrameLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

/**
 * Instances exist only after a complete, null-checked lookup. Every public field can therefore be
 * dereferenced without a null check.
 */
public final class ItemChatRightSmallVideoMsgBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, as a LinearLayout. It is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowMsgType;

  @NonNull
  public final ImageView ivChatImage;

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
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNotice;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so construction goes only through bind, which has already verified each argument is
   * non-null.
   */
  private ItemChatRightSmallVideoMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowMsgType, @NonNull ImageView ivChatImage,
      @NonNull ImageView ivSendState, @NonNull MaskableFrameLayout layoutBubble,
      @NonNull ChatItemLayout layoutChatItemAll, @NonNull ProgressBar progress,
      @NonNull ProgressPieView pvLoad, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvReadNotice, @NonNull TextView tvReadNum, @NonNull TextView tvTime,
      @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivChatImage = ivChatImage;
    this.ivSendState = ivSendState;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.progress = progress;
    this.pvLoad = pvLoad;
    this.rlContent = rlContent;
    this.rlStatus = rlStatus;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Returns the inflated root, never the parent, whatever attachToParent was.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not converted into layout params when
   * inflated.
   */
  @NonNull
  public static ItemChatRightSmallVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightSmallVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root. The parent, if
    // non-null, still provides layout params.
    View root = inflater.inflate(R.layout.item_chat_right_small_video_msg, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightSmallVideoMsgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block, skipping the constructor. The earliest
    // missing id in this order is the one reported. For example, with pv_load and tv_duration both
    // absent, pv_load is reported.
    missingId: {
      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      ImageView ivChatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      // findChildViewById is generic, so the declared type decides the cast. If the view with id
      // layout_bubble were not a MaskableFrameLayout, this line would throw ClassCastException
      // instead of breaking.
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout. The check happens only after
      // all child views were found.
      return new ItemChatRightSmallVideoMsgBinding((LinearLayout) rootView, ivArrowMsgType,
          ivChatImage, ivSendState, layoutBubble, layoutChatItemAll, progress, pvLoad, rlContent,
          rlStatus, tvDuration, tvName, tvReadNotice, tvReadNum, tvTime, viewStubCheckbox);
    }
    // Only reachable by break, with id set to the failed lookup. Its package:type/name form is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
