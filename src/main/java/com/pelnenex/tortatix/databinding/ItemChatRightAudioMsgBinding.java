/*
 * Holds direct references to the children of the item_chat_right_audio_msg layout so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and end in bind; a
 * caller with an already inflated root can call bind directly. bind resolves fifteen child ids in
 * a fixed order. Only when all fifteen are found does it call the private constructor, which
 * stores them in public final fields, with the root reachable through getRoot.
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
import com.pelnenex.tortatix.view.NoClickSeekBar;

public final class ItemChatRightAudioMsgBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the passed view to LinearLayout, so a
   * root of another class fails with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Declared as NoClickSeekBar, so the view under id_voice_seekbar must be that class or a
   * subclass. The generic lookup result is cast when bind assigns it, so a wrong widget type
   * throws ClassCastException there rather than the missing-view error.
   */
  public final NoClickSeekBar idVoiceSeekbar;

  public final ImageView ivArrowMsgType;

  public final ImageView ivSendState;

  public final ImageView ivVoice;

  public final RelativeLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  public final RelativeLayout rlStatus;

  public final TextView tvDuration;

  public final TextView tvName;

  public final TextView tvReadNotice;

  public final TextView tvReadNum;

  public final TextView tvTime;

  /**
   * Holds the stub itself. Once the stub is inflated, Android replaces it in the hierarchy, so
   * this field keeps pointing at the detached stub and not at the inflated view.
   */
  public final ViewStub viewStubCheckbox;

  /**
   * Private, so instances come only from bind, which passes every argument non-null; none of the
   * fields is ever null.
   */
  private ItemChatRightAudioMsgBinding(LinearLayout rootView,
      NoClickSeekBar idVoiceSeekbar, ImageView ivArrowMsgType,
      ImageView ivSendState, ImageView ivVoice,
      RelativeLayout layoutBubble, ChatItemLayout layoutChatItemAll,
      LinearLayout layoutContent, ProgressBar progress,
      RelativeLayout rlStatus, TextView tvDuration, TextView tvName,
      TextView tvReadNotice, TextView tvReadNum, TextView tvTime,
      ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.idVoiceSeekbar = idVoiceSeekbar;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.ivVoice = ivVoice;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.rlStatus = rlStatus;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root typed without
   * a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater does not turn the layout_ attributes on the layout root
   * into layout params.
   */
  public static ItemChatRightAudioMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, not parent, while
   * parent still lets the inflater build matching layout params. When attachToParent is true,
   * parent must be non-null because the view is added to it by hand.
   */
  public static ItemChatRightAudioMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_right_audio_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a missing child throws only after the view is already inside
    // parent.
    return bind(root);
  }

  public static ItemChatRightAudioMsgBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every failed lookup breaks out to the throw below with id still holding the id just tried. A
    // complete pass returns from inside the block and never reaches the throw.
    missingId: {
      // This order decides which id is reported. If both iv_voice and tv_time are absent, id holds
      // R.id.iv_voice at the break, so iv_voice is named.
      id = R.id.id_voice_seekbar;
      NoClickSeekBar idVoiceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idVoiceSeekbar == null) {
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

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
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

      // Reached only when all fifteen lookups succeed. The LinearLayout cast of the root is
      // checked only here, after the lookups.
      return new ItemChatRightAudioMsgBinding((LinearLayout) rootView, idVoiceSeekbar,
          ivArrowMsgType, ivSendState, ivVoice, layoutBubble, layoutChatItemAll, layoutContent,
          progress, rlStatus, tvDuration, tvName, tvReadNotice, tvReadNum, tvTime,
          viewStubCheckbox);
    }
    // getResourceName returns the package:type/entry form, so the message names something like
    // id/iv_voice instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
