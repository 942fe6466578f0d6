/*
 * Binds the item_chat_left_audio_msg layout, a LinearLayout root holding a chat row with a voice
 * seek bar, voice and state icons, a progress bar and name, time, duration and badge text. inflate
 * builds the layout and calls bind; bind looks up twelve child IDs in a fixed order and returns a
 * binding only when every one is found, otherwise it throws a NullPointerException naming the
 * first missing ID. No field reuses the root: layoutChatItemAll and layoutContent are separate
 * children found by ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.NoClickSeekBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemChatLeftAudioMsgBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its class is the app's NoClickSeekBar, so the layout must declare id_voice_seekbar on that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NoClickSeekBar idVoiceSeekbar;

  @NonNull
  public final ImageView ivArrowMsgType;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout layoutBubble;

  /**
   * Looked up by ID like the other children, so it is a view below the root, distinct from
   * rootView.
   */
  @NonNull
  public final ChatItemLayout layoutChatItemAll;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static ItemChatLeftAudioMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false, so the inflater returns the
    // item's own root for bind even when the caller asks for attachment.
    View root = inflater.inflate(R.layout.item_chat_left_audio_msg, parent, false);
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

  private ItemChatLeftAudioMsgBinding(@NonNull LinearLayout rootView,
      @NonNull NoClickSeekBar idVoiceSeekbar, @NonNull ImageView ivArrowMsgType,
      @NonNull ImageView ivSendState, @NonNull ImageView ivVoice,
      @NonNull RelativeLayout layoutBubble, @NonNull ChatItemLayout layoutChatItemAll,
      @NonNull LinearLayout layoutContent, @NonNull ProgressBar progress,
      @NonNull TextView tvBadge, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.idVoiceSeekbar = idVoiceSeekbar;
    this.ivArrowMsgType = ivArrowMsgType;
    this.ivSendState = ivSendState;
    this.ivVoice = ivVoice;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.tvBadge = tvBadge;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatLeftAudioMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup assigns id first; a break carries that value to the error path below.
      id = R.id.id_voice_seekbar;
      NoClickSeekBar idVoiceSeekbar = (NoClickSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (idVoiceSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      // A null result breaks out; a non-null view of the wrong class throws ClassCastException at
      // this cast instead.
      ChatItemLayout layoutChatItemAll = (ChatItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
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

      // Reached only after all twelve lookups returned non-null views, which is what lets the
      // constructor parameters be marked NonNull.
      return new ItemChatLeftAudioMsgBinding((LinearLayout) rootView, idVoiceSeekbar, ivArrowMsgType,
          ivSendState, ivVoice, layoutBubble, layoutChatItemAll, layoutContent, progress, tvBadge,
          tvDuration, tvName, tvTime);
    }
    // Example: with tv_duration missing, the first nine lookups succeed, id equals
    // R.id.tv_duration, and tv_name and tv_time are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
