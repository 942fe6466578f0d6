/*
 * Gives typed access to the header views shared by the chat record items: an avatar, a name text
 * and a time text. Each other item binding finds its base_layout view and passes it to bind here,
 * so this bind runs on that included view as well as on a root this class inflates itself. It
 * looks up iv_head, tv_name and tv_time in order and throws, naming the first one absent.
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

public final class ItemChatRecordsBaseBinding implements ViewBinding {
  /**
   * getRoot returns this view. When the binding is built from another item's base_layout, it is
   * that included view, which must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final AvatarImageView ivHead;

  public final TextView tvName;

  public final TextView tvTime;

  private ItemChatRecordsBaseBinding(RelativeLayout rootView,
      AvatarImageView ivHead, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordsBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordsBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_records_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordsBaseBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // There is no nested binding here, so the lookups begin directly with the avatar view.
      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast applies to whichever view was passed in, so a base_layout that is not a
      // RelativeLayout fails here with a ClassCastException.
      return new ItemChatRecordsBaseBinding((RelativeLayout) rootView, ivHead, tvName, tvTime);
    }
    // When called from another item's bind, this exception passes straight up through that bind,
    // so the message names the header id, for example one ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
