/*
 * Holds the InputOverLimitClearEditText, cet_add_friend_send_msg, of the page_add_friend_remark
 * layout under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * finds the edit field by id and either constructs the holder or throws with the field's resource
 * name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitClearEditText;

public final class PageAddFriendRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputOverLimitClearEditText cetAddFriendSendMsg;

  @NonNull
  public static PageAddFriendRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddFriendRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.page_add_friend_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddFriendRemarkBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its resource name.
    int id;
    missingId: {
      id = R.id.cet_add_friend_send_msg;
      // A view under this id that is not an InputOverLimitClearEditText makes the cast throw
      // ClassCastException, while an absent view breaks out of the block.
      InputOverLimitClearEditText cetAddFriendSendMsg = (InputOverLimitClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (cetAddFriendSendMsg == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new PageAddFriendRemarkBinding((LinearLayout) rootView, cetAddFriendSendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageAddFriendRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull InputOverLimitClearEditText cetAddFriendSendMsg) {
    this.rootView = rootView;
    this.cetAddFriendSendMsg = cetAddFriendSendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
