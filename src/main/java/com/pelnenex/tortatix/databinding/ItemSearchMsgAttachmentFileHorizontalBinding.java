/*
 * Gives typed access to the item_search_msg_attachment_file_horizontal layout. It has the same
 * checkbox, image, file-name and size views as the ItemSearchMsgAttachmentFileBinding, plus a
 * LinearLayout, llAttachmentNameInfo. As there, the RelativeLayout root is also exposed as
 * rlSearchAttachmentMsg. inflate builds the tree, and bind checks five ids in order before casting
 * the root, so a missing view is reported ahead of a wrong root type.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchMsgAttachmentFileHorizontalBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llAttachmentNameInfo;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlSearchAttachmentMsg;

  private ItemSearchMsgAttachmentFileHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox idIvAttachmentCheck, @NonNull TextView idIvAttachmentFileNameShow,
      @NonNull ImageView idIvAttachmentImg, @NonNull TextView idIvAttachmentSize,
      @NonNull LinearLayout llAttachmentNameInfo, @NonNull RelativeLayout rlSearchAttachmentMsg) {
    this.rootView = rootView;
    this.idIvAttachmentCheck = idIvAttachmentCheck;
    this.idIvAttachmentFileNameShow = idIvAttachmentFileNameShow;
    this.idIvAttachmentImg = idIvAttachmentImg;
    this.idIvAttachmentSize = idIvAttachmentSize;
    this.llAttachmentNameInfo = llAttachmentNameInfo;
    this.rlSearchAttachmentMsg = rlSearchAttachmentMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent set layout params only. Attaching is left to addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_msg_attachment_file_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgAttachmentFileHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so at a break id identifies the first missing child.
    // Ids after it are not checked.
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

      // This is the only lookup beyond those of the plain attachment-file binding, and it runs
      // last. A layout without ll_attachment_name_info passes the first four checks and fails
      // here.
      id = R.id.ll_attachment_name_info;
      LinearLayout llAttachmentNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentNameInfo == null) {
        break missingId;
      }

      // Casting after every lookup means a root that is not a RelativeLayout raises a
      // ClassCastException only when all five children were found.
      RelativeLayout rlSearchAttachmentMsg = (RelativeLayout) rootView;

      return new ItemSearchMsgAttachmentFileHorizontalBinding((RelativeLayout) rootView,
          idIvAttachmentCheck, idIvAttachmentFileNameShow, idIvAttachmentImg, idIvAttachmentSize,
          llAttachmentNameInfo, rlSearchAttachmentMsg);
    }
    // The resource name comes from the root's Resources, so it resolves ids from the same package
    // the layout was inflated from, such as one ending in id/ll_attachment_name_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
