/*
 * Binds the item_chat_record_file layout to a nested ItemChatRecordsBaseBinding, a file-type icon
 * and a file-name text, under a RelativeLayout root. bind finds base_layout first and wraps it
 * through the nested binding's bind, then looks up the two remaining IDs. Any missing ID ends in a
 * NullPointerException naming it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatRecordFileBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding for the base_layout child; it is a binding object, not a view.
   */
  public final ItemChatRecordsBaseBinding baseLayout;

  public final ImageView ivFileType;

  public final TextView tvFileName;

  private ItemChatRecordFileBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, ImageView ivFileType,
      TextView tvFileName) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivFileType = ivFileType;
    this.tvFileName = tvFileName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root lacks
   * parent-derived LayoutParams.
   */
  public static ItemChatRecordFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordFileBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_layout;
      View baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes before iv_file_type and tv_file_name are looked
      // up.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.iv_file_type;
      ImageView ivFileType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reached only when base_layout, iv_file_type and tv_file_name were all found; the root cast
      // to RelativeLayout happens here.
      return new ItemChatRecordFileBinding((RelativeLayout) rootView, binding_baseLayout, ivFileType,
          tvFileName);
    }
    // For example, a layout without iv_file_type breaks with id = R.id.iv_file_type, so that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
