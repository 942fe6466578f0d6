/*
 * Wraps the include_chatroom_msg_audio_txt layout, whose root is itself the single TextView the
 * binding exposes, so bind needs no child lookups.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomMsgAudioTxtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; both come from one cast in bind.
   */
  @NonNull
  public final TextView idTvChatAudioTxt;

  private IncludeChatroomMsgAudioTxtBinding(@NonNull TextView rootView,
      @NonNull TextView idTvChatAudioTxt) {
    this.rootView = rootView;
    this.idTvChatAudioTxt = idTvChatAudioTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomMsgAudioTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies LayoutParams during inflation; if attachToParent is true and
   * parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static IncludeChatroomMsgAudioTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_msg_audio_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomMsgAudioTxtBinding bind(@NonNull View rootView) {
    // Checked explicitly because the cast below would accept null and the failure would come later
    // with no name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView idTvChatAudioTxt = (TextView) rootView;

    return new IncludeChatroomMsgAudioTxtBinding((TextView) rootView, idTvChatAudioTxt);
  }
}
