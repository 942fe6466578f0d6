/*
 * Gives typed access to the views of item_chat_record_mix: the shared header as an
 * ItemChatRecordsBaseBinding, plus an ImageView and an emoji-capable text view. bind checks
 * base_layout, then iv_mix, then tv_mix, and builds the holder only when all three are present.
 * Otherwise it reports the first absent id in a NullPointerException.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRecordMixBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  public final ImageView ivMix;

  public final EmojiconTextView tvMix;

  private ItemChatRecordMixBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, ImageView ivMix,
      EmojiconTextView tvMix) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivMix = ivMix;
    this.tvMix = tvMix;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordMixBinding inflate(LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false), so the root's XML layout params are not
    // applied, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordMixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordMixBinding bind(View rootView) {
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

      // Both ivMix and tvMix are required, so a layout variant that lacks either one cannot be
      // bound here.
      id = R.id.iv_mix;
      ImageView ivMix = ViewBindings.findChildViewById(rootView, id);
      if (ivMix == null) {
        break missingId;
      }

      id = R.id.tv_mix;
      EmojiconTextView tvMix = ViewBindings.findChildViewById(rootView, id);
      if (tvMix == null) {
        break missingId;
      }

      // The unchecked cast assumes the root of item_chat_record_mix is a RelativeLayout, which
      // matches the type getRoot declares.
      return new ItemChatRecordMixBinding((RelativeLayout) rootView, binding_baseLayout, ivMix,
          tvMix);
    }
    // id still holds the last value assigned before the break. If only tv_mix is absent, for
    // example, it is R.id.tv_mix, and the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
