/*
 * Wraps the page_group_new_bulletin layout, whose root is a LinearLayout, exposing a CheckBox, a
 * LinearLayout and an EmojiconEditText from it. The inflate overloads inflate the layout and
 * delegate to bind. bind requires all three children to be present; it stops at the first missing
 * one and throws an exception that names it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class PageGroupNewBulletinBinding implements ViewBinding {
  /**
   * Root LinearLayout; getRoot returns it with its concrete type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNewBulletinSendToChat;

  @NonNull
  public final LinearLayout llNewBulletinSendToChat;

  @NonNull
  public final EmojiconEditText newBulletinEdit;

  private PageGroupNewBulletinBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNewBulletinSendToChat, @NonNull LinearLayout llNewBulletinSendToChat,
      @NonNull EmojiconEditText newBulletinEdit) {
    this.rootView = rootView;
    this.cbNewBulletinSendToChat = cbNewBulletinSendToChat;
    this.llNewBulletinSendToChat = llNewBulletinSendToChat;
    this.newBulletinEdit = newBulletinEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupNewBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupNewBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from adding the view, while a non-null
    // parent still yields matching layout params. The view is added below only when attachToParent
    // is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.page_group_new_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup starts only once inflation and any attaching have finished.
    return bind(root);
  }

  @NonNull
  public static PageGroupNewBulletinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the view currently being searched for, so whatever id holds at a break is
    // exactly the one that was missing.
    missingId: {
      id = R.id.cb_new_bulletin_send_to_chat;
      CheckBox cbNewBulletinSendToChat = ViewBindings.findChildViewById(rootView, id);
      if (cbNewBulletinSendToChat == null) {
        break missingId;
      }

      id = R.id.ll_new_bulletin_send_to_chat;
      LinearLayout llNewBulletinSendToChat = ViewBindings.findChildViewById(rootView, id);
      if (llNewBulletinSendToChat == null) {
        break missingId;
      }

      id = R.id.new_bulletin_edit;
      EmojiconEditText newBulletinEdit = ViewBindings.findChildViewById(rootView, id);
      if (newBulletinEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new PageGroupNewBulletinBinding((LinearLayout) rootView, cbNewBulletinSendToChat,
          llNewBulletinSendToChat, newBulletinEdit);
    }
    // Example: if cb_new_bulletin_send_to_chat is absent, the block breaks at the first step, and
    // the message reports that id even if the other two views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
