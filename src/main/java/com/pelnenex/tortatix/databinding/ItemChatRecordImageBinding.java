/*
 * Gives typed access to the views of item_chat_record_image: the shared header as an
 * ItemChatRecordsBaseBinding and a GifImageView for the picture. inflate hands the new root to
 * bind, which checks base_layout and then iv_msg, and throws with the resource name of whichever
 * is found missing first.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

public final class ItemChatRecordImageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  public final GifImageView ivMsg;

  private ItemChatRecordImageBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, GifImageView ivMsg) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivMsg = ivMsg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned view is the layout root even when a
    // parent is given, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordImageBinding bind(View rootView) {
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

      id = R.id.iv_msg;
      // The generic result is cast to GifImageView at this assignment, so a view with this id but
      // a different class raises a ClassCastException, not the missing-view error.
      GifImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      return new ItemChatRecordImageBinding((RelativeLayout) rootView, binding_baseLayout, ivMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
