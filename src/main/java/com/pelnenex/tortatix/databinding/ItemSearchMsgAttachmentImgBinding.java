/*
 * Gives typed access to the item_search_msg_attachment_img layout: a RelativeLayout root, also
 * exposed as rlSearchAttachmentMsg, containing a checkbox and an image view. It uses the same ids,
 * id_iv_attachment_check and id_iv_attachment_img, as the two attachment-file bindings, without
 * their name and size text views. inflate hands the tree to bind, which finds both children and
 * then casts the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchMsgAttachmentImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox idIvAttachmentCheck;

  @NonNull
  public final ImageView idIvAttachmentImg;

  /**
   * Refers to the same object as rootView; bind takes it from the root by cast.
   */
  @NonNull
  public final RelativeLayout rlSearchAttachmentMsg;

  private ItemSearchMsgAttachmentImgBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox idIvAttachmentCheck, @NonNull ImageView idIvAttachmentImg,
      @NonNull RelativeLayout rlSearchAttachmentMsg) {
    this.rootView = rootView;
    this.idIvAttachmentCheck = idIvAttachmentCheck;
    this.idIvAttachmentImg = idIvAttachmentImg;
    this.rlSearchAttachmentMsg = rlSearchAttachmentMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMsgAttachmentImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgAttachmentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only contributes layout params. addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_msg_attachment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgAttachmentImgBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is checked first, so if both children are missing, only id_iv_attachment_check
    // is reported.
    missingId: {
      id = R.id.id_iv_attachment_check;
      CheckBox idIvAttachmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentCheck == null) {
        break missingId;
      }

      id = R.id.id_iv_attachment_img;
      ImageView idIvAttachmentImg = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentImg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after both lookups
      // succeed.
      RelativeLayout rlSearchAttachmentMsg = (RelativeLayout) rootView;

      return new ItemSearchMsgAttachmentImgBinding((RelativeLayout) rootView, idIvAttachmentCheck,
          idIvAttachmentImg, rlSearchAttachmentMsg);
    }
    // For example, with the checkbox present and the image absent, id is R.id.id_iv_attachment_img
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
