/*
 * Gives typed access to the views of item_chat_record_mov: the shared header, three image views, a
 * container and a duration text. bind looks the six children up in order: base_layout,
 * iv_mov_icon, iv_mov_play, iv_mov_preview, rl_mov_container and tv_duration. It stops at the
 * first one missing and throws with that resource name. The holder's fields are final, so one
 * instance always refers to the tree it was bound to.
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

public final class ItemChatRecordMovBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  public final ImageView ivMovIcon;

  public final ImageView ivMovPlay;

  public final ImageView ivMovPreview;

  public final RelativeLayout rlMovContainer;

  public final TextView tvDuration;

  /**
   * The constructor is private, so instances only come from bind, which passes it every argument
   * only after checking each is non-null.
   */
  private ItemChatRecordMovBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, ImageView ivMovIcon,
      ImageView ivMovPlay, ImageView ivMovPreview,
      RelativeLayout rlMovContainer, TextView tvDuration) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.ivMovIcon = ivMovIcon;
    this.ivMovPlay = ivMovPlay;
    this.ivMovPreview = ivMovPreview;
    this.rlMovContainer = rlMovContainer;
    this.tvDuration = tvDuration;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordMovBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordMovBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching happens below, so that bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_chat_record_mov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordMovBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View baseLayout;
      id = R.id.base_layout;
      baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      // The header is bound before the movie views are checked, so a header missing one of its own
      // views reports that id first.
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      id = R.id.iv_mov_icon;
      ImageView ivMovIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMovIcon == null) {
        break missingId;
      }

      id = R.id.iv_mov_play;
      ImageView ivMovPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMovPlay == null) {
        break missingId;
      }

      id = R.id.iv_mov_preview;
      ImageView ivMovPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMovPreview == null) {
        break missingId;
      }

      // rl_mov_container is looked up from the item root like the others, not from inside any of
      // the image views, so its position in the layout tree does not matter to bind.
      id = R.id.rl_mov_container;
      RelativeLayout rlMovContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMovContainer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This is reached only when all six lookups have succeeded. The cast then requires the
      // layout root to be a RelativeLayout.
      return new ItemChatRecordMovBinding((RelativeLayout) rootView, binding_baseLayout, ivMovIcon,
          ivMovPlay, ivMovPreview, rlMovContainer, tvDuration);
    }
    // getResourceName turns the numeric id into a package:type/entry name. A missing play icon,
    // for example, is reported with a name ending in id/iv_mov_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
