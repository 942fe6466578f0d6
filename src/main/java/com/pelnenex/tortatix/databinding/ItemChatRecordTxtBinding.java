/*
 * Gives typed access to the views of item_chat_record_txt: the shared header as an
 * ItemChatRecordsBaseBinding and one emoji-capable text view. inflate passes the new root to bind,
 * which checks base_layout and then tv_msg, and throws with the name of the first id it cannot
 * find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRecordTxtBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  /**
   * This is the only view besides the header. It is required, so bind fails on a layout without
   * tv_msg.
   */
  public final EmojiconTextView tvMsg;

  private ItemChatRecordTxtBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, EmojiconTextView tvMsg) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordTxtBinding inflate(LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the root gets no parent layout params
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordTxtBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordTxtBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View baseLayout;
      id = R.id.base_layout;
      baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.tv_msg;
      // Because of the assignment's type, a view with this id that is not an EmojiconTextView
      // raises a ClassCastException rather than the missing-view error.
      EmojiconTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the txt layout's root to be a RelativeLayout.
      return new ItemChatRecordTxtBinding((RelativeLayout) rootView, binding_baseLayout, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
