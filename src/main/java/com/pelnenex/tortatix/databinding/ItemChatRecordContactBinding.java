/*
 * Binds the item_chat_record_contact layout: a nested ItemChatRecordsBaseBinding for the
 * base_layout child, an AvatarImageView for the contact head and a content text. The inflate
 * methods feed bind, which checks three IDs in order and throws on the first missing one. The
 * RelativeLayout root is kept for getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatRecordContactBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built by ItemChatRecordsBaseBinding.bind from the base_layout child, so callers reach the base
   * views through this nested binding.
   */
  public final ItemChatRecordsBaseBinding baseLayout;

  public final AvatarImageView ivContactHead;

  public final TextView tvContent;

  private ItemChatRecordContactBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, AvatarImageView ivContactHead,
      TextView tvContent) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivContactHead = ivContactHead;
    this.tvContent = tvContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching but with the parent's LayoutParams; attaching happens through
   * addView only when attachToParent is true, and that needs a non-null parent.
   */
  public static ItemChatRecordContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordContactBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_layout;
      View baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // Called as soon as base_layout is found; if the nested bind throws, the contact head and
      // content lookups never run.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.iv_contact_head;
      // The cast requires the avatar library's AvatarImageView; a plain ImageView with this ID
      // fails with ClassCastException.
      AvatarImageView ivContactHead =
          (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemChatRecordContactBinding((RelativeLayout) rootView, binding_baseLayout,
          ivContactHead, tvContent);
    }
    // For example, with no tv_content in the layout, id still equals R.id.tv_content, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
