/*
 * Wraps the include_chatroom_msg_show_illegal layout, whose root is the one TextView it exposes.
 * bind only checks the root for null and casts it.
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

public final class IncludeChatroomMsgShowIllegalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView idTvChatShowIllegalNotice;

  private IncludeChatroomMsgShowIllegalBinding(@NonNull TextView rootView,
      @NonNull TextView idTvChatShowIllegalNotice) {
    this.rootView = rootView;
    this.idTvChatShowIllegalNotice = idTvChatShowIllegalNotice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomMsgShowIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive LayoutParams without attaching the view; if
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static IncludeChatroomMsgShowIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_msg_show_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomMsgShowIllegalBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would succeed and only push the failure later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView idTvChatShowIllegalNotice = (TextView) rootView;

    return new IncludeChatroomMsgShowIllegalBinding((TextView) rootView, idTvChatShowIllegalNotice);
  }
}
