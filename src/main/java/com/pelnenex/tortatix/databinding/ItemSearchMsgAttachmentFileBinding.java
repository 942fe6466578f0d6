/*
 * Gives typed access to the item_search_msg_attachment_file layout: a RelativeLayout root, also
 * exposed as rlSearchAttachmentMsg, holding a checkbox, an image view and two text views for the
 * file name and size. inflate creates the tree and bind resolves the four children by id in field
 * order. bind fails on the first child missing, then casts the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchMsgAttachmentFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox idIvAttachmentCheck;

  @NonNull
  public final TextView idIvAttachmentFileNameShow;

  @NonNull
  public final ImageView idIvAttachmentImg;

  @NonNull
  public final TextView idIvAttachmentSize;

  /**
   * Holds the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlSearchAttachmentMsg;

  private ItemSearchMsgAttachmentFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox idIvAttachmentCheck, @NonNull TextView idIvAttachmentFileNameShow,
      @NonNull ImageView idIvAttachmentImg, @NonNull TextView idIvAttachmentSize,
      @NonNull RelativeLayout rlSearchAttachmentMsg) {
    this.rootView = rootView;
    this.idIvAttachmentCheck = idIvAttachmentCheck;
    this.idIvAttachmentFileNameShow = idIvAttachmentFileNameShow;
    this.idIvAttachmentImg = idIvAttachmentImg;
    this.idIvAttachmentSize = idIvAttachmentSize;
    this.rlSearchAttachmentMsg = rlSearchAttachmentMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The manual addView below then
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_msg_attachment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id assigned just before the failed lookup, checked in the
    // order id_iv_attachment_check, id_iv_attachment_file_name_show, id_iv_attachment_img,
    // id_iv_attachment_size.
    missingId: {
      id = R.id.id_iv_attachment_check;
      CheckBox idIvAttachmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentCheck == null) {
        break missingId;
      }

      id = R.id.id_iv_attachment_file_name_show;
      TextView idIvAttachmentFileNameShow = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentFileNameShow == null) {
        break missingId;
      }

      id = R.id.id_iv_attachment_img;
      ImageView idIvAttachmentImg = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentImg == null) {
        break missingId;
      }

      id = R.id.id_iv_attachment_size;
      TextView idIvAttachmentSize = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentSize == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a RelativeLayout throws a
      // ClassCastException only once every child has been found.
      RelativeLayout rlSearchAttachmentMsg = (RelativeLayout) rootView;

      return new ItemSearchMsgAttachmentFileBinding((RelativeLayout) rootView, idIvAttachmentCheck,
          idIvAttachmentFileNameShow, idIvAttachmentImg, idIvAttachmentSize, rlSearchAttachmentMsg);
    }
    // For example, if only id_iv_attachment_size is missing, the first three lookups succeed and
    // the message names that size view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
