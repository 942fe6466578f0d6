/*
 * Gives typed access to the views of item_chat_record_note: the shared header, a source label, a
 * picture, a container and an emoji-capable content text. bind checks base_layout,
 * id_tv_note_from, iv_note_pic, rl_container and tv_content in that order. It returns a holder
 * only if all of them exist, and otherwise throws, naming the first absent id.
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

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRecordNoteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  /**
   * The field is bound from id_tv_note_from. Like every other field here, it is non-null once bind
   * returns.
   */
  public final TextView idTvNoteFrom;

  public final ImageView ivNotePic;

  public final RelativeLayout rlContainer;

  public final EmojiconTextView tvContent;

  private ItemChatRecordNoteBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, TextView idTvNoteFrom,
      ImageView ivNotePic, RelativeLayout rlContainer,
      EmojiconTextView tvContent) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.idTvNoteFrom = idTvNoteFrom;
    this.ivNotePic = ivNotePic;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the view passed to bind is always the note
    // layout's root, whatever parent is given.
    View root = inflater.inflate(R.layout.item_chat_record_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordNoteBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View baseLayout;
      id = R.id.base_layout;
      baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // A header missing one of its views throws from ItemChatRecordsBaseBinding.bind here, with
      // that header id in the message, before any note view is checked.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.id_tv_note_from;
      TextView idTvNoteFrom = ViewBindings.findChildViewById(rootView, id);
      if (idTvNoteFrom == null) {
        break missingId;
      }

      id = R.id.iv_note_pic;
      ImageView ivNotePic = ViewBindings.findChildViewById(rootView, id);
      if (ivNotePic == null) {
        break missingId;
      }

      // rl_container and tv_content are the same id names used by the history item's binding. Each
      // bind searches only under its own rootView, so the two layouts do not interfere.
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

      // The cast requires the note layout's root to be a RelativeLayout, and any other root type
      // fails with a ClassCastException.
      return new ItemChatRecordNoteBinding((RelativeLayout) rootView, binding_baseLayout,
          idTvNoteFrom, ivNotePic, rlContainer, tvContent);
    }
    // id holds the id of the lookup that broke out. If only iv_note_pic is absent, for example,
    // the message names iv_note_pic even though the later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
