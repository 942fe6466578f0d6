/*
 * Holds typed references to the views of the item_search_msg_attachment_video layout: a check box,
 * an image, two text views and the RelativeLayout root. Both inflate overloads build the view tree
 * and then call bind. bind can also be called on a view that is already inflated. It looks up each
 * child by resource id and passes the results to the private constructor. The binding keeps no
 * other state, and a missing child makes bind throw instead of returning a partly filled object.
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

public final class ItemSearchMsgAttachmentVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox idIvAttachmentCheck;

  @NonNull
  public final ImageView idIvAttachmentImg;

  @NonNull
  public final TextView idIvAttachmentSize;

  @NonNull
  public final TextView idIvAttachmentVideoShow;

  /**
   * Not a child lookup: bind assigns the root view itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlSearchAttachmentMsg;

  private ItemSearchMsgAttachmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox idIvAttachmentCheck, @NonNull ImageView idIvAttachmentImg,
      @NonNull TextView idIvAttachmentSize, @NonNull TextView idIvAttachmentVideoShow,
      @NonNull RelativeLayout rlSearchAttachmentMsg) {
    this.rootView = rootView;
    this.idIvAttachmentCheck = idIvAttachmentCheck;
    this.idIvAttachmentImg = idIvAttachmentImg;
    this.idIvAttachmentSize = idIvAttachmentSize;
    this.idIvAttachmentVideoShow = idIvAttachmentVideoShow;
    this.rlSearchAttachmentMsg = rlSearchAttachmentMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMsgAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout parameters for the root, while false keeps
    // the root detached so the attach step below stays under this method's control. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_msg_attachment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgAttachmentVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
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

      id = R.id.id_iv_attachment_size;
      TextView idIvAttachmentSize = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentSize == null) {
        break missingId;
      }

      id = R.id.id_iv_attachment_video_show;
      TextView idIvAttachmentVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachmentVideoShow == null) {
        break missingId;
      }

      RelativeLayout rlSearchAttachmentMsg = (RelativeLayout) rootView;

      return new ItemSearchMsgAttachmentVideoBinding((RelativeLayout) rootView, idIvAttachmentCheck,
          idIvAttachmentImg, idIvAttachmentSize, idIvAttachmentVideoShow, rlSearchAttachmentMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
