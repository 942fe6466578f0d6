/*
 * Gives typed access to the views of the item_chat_record_history layout, with its header held as
 * a nested ItemChatRecordsBaseBinding. Both inflate overloads end in bind, which looks each child
 * up by id in a fixed order. It either returns a holder whose fields are all non-null or throws,
 * naming the first id it could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRecordHistoryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is the nested binding for the header found under base_layout, so the header's avatar,
   * name and time views are reached through it and not through fields here.
   */
  public final ItemChatRecordsBaseBinding baseLayout;

  public final RelativeLayout rlContainer;

  public final EmojiconTextView tvContent;

  public final TextView tvMsgNotShow;

  public final EmojiconTextView tvTitle;

  private ItemChatRecordHistoryBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, RelativeLayout rlContainer,
      EmojiconTextView tvContent, TextView tvMsgNotShow,
      EmojiconTextView tvTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvMsgNotShow = tvMsgNotShow;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML layout params of the root are not applied, and the view stays detached
   * until the caller adds it somewhere.
   */
  public static ItemChatRecordHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout root for bind, and
    // the attach is done by addView. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_chat_record_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordHistoryBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View baseLayout;
      id = R.id.base_layout;
      baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // Binding the header at this point means that a header missing one of its own views throws
      // from ItemChatRecordsBaseBinding.bind, before rl_container or any later id is checked.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_not_show;
      TextView tvMsgNotShow = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNotShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EmojiconTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, and any other root type fails this cast with a
      // ClassCastException.
      return new ItemChatRecordHistoryBinding((RelativeLayout) rootView, binding_baseLayout,
          rlContainer, tvContent, tvMsgNotShow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
