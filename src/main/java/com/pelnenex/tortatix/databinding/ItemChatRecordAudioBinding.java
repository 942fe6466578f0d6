/*
 * Binds the item_chat_record_audio layout, whose root is a RelativeLayout, to a nested
 * ItemChatRecordsBaseBinding plus an audio icon and a duration text. inflate and bind follow the
 * same order as the other bindings, but the base_layout child is wrapped by calling the nested
 * binding's bind instead of being stored as a plain view.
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

public final class ItemChatRecordAudioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a View, created in bind from the child with ID base_layout.
   */
  public final ItemChatRecordsBaseBinding baseLayout;

  public final ImageView ivAudio;

  public final TextView tvAudioDuration;

  private ItemChatRecordAudioBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, ImageView ivAudio,
      TextView tvAudioDuration) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivAudio = ivAudio;
    this.tvAudioDuration = tvAudioDuration;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordAudioBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_layout;
      // Left as a plain View because it is only handed to ItemChatRecordsBaseBinding.bind, not
      // stored directly.
      View baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates before
      // iv_audio is checked.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      return new ItemChatRecordAudioBinding((RelativeLayout) rootView, binding_baseLayout, ivAudio,
          tvAudioDuration);
    }
    // If iv_audio is missing, id is R.id.iv_audio here, and the nested binding already built is
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
