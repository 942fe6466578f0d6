/*
 * Binds a layout made of a single CheckBox, which serves both as the root and as chatCheckbox.
 * inflate builds the view, and bind wraps it without any id lookup.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox chatCheckbox;

  private IncludeChatroomCheckboxBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox chatCheckbox) {
    this.rootView = rootView;
    this.chatCheckbox = chatCheckbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatroomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomCheckboxBinding bind(@NonNull View rootView) {
    // bind checks only for null. The root itself is the checkbox, so no id lookup is needed, and a
    // root of any other type throws ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox chatCheckbox = (CheckBox) rootView;

    // rootView and chatCheckbox hold the same object, so a change made through either reference
    // affects one view.
    return new IncludeChatroomCheckboxBinding((CheckBox) rootView, chatCheckbox);
  }
}
