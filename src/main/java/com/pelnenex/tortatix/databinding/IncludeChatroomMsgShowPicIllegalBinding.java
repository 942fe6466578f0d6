/*
 * Binds the include_chatroom_msg_show_pic_illegal layout: a LinearLayout root holding an image
 * view and a text view. Inflating passes the root to bind, which looks up the two children by id
 * and exposes the root a second time as idLlAttachIllegal. An absent child ends bind with a
 * NullPointerException naming its resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomMsgShowPicIllegalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in idLlAttachIllegal.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvAttachIllegal;

  @NonNull
  public final LinearLayout idLlAttachIllegal;

  @NonNull
  public final TextView idTvAttachIllegal;

  private IncludeChatroomMsgShowPicIllegalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvAttachIllegal, @NonNull LinearLayout idLlAttachIllegal,
      @NonNull TextView idTvAttachIllegal) {
    this.rootView = rootView;
    this.idIvAttachIllegal = idIvAttachIllegal;
    this.idLlAttachIllegal = idLlAttachIllegal;
    this.idTvAttachIllegal = idTvAttachIllegal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomMsgShowPicIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException;
   * otherwise parent only shapes the LayoutParams.
   */
  @NonNull
  public static IncludeChatroomMsgShowPicIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_msg_show_pic_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomMsgShowPicIllegalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image is looked up before the text. If both are absent, id still holds
    // id_iv_attach_illegal at the break, so only that entry is reported.
    missingId: {
      id = R.id.id_iv_attach_illegal;
      ImageView idIvAttachIllegal = ViewBindings.findChildViewById(rootView, id);
      if (idIvAttachIllegal == null) {
        break missingId;
      }

      // Taken from the root by cast between the two lookups, so it cannot trigger the missing-view
      // path. A root that is not a LinearLayout throws ClassCastException here, after the image
      // lookup has already succeeded.
      LinearLayout idLlAttachIllegal = (LinearLayout) rootView;

      id = R.id.id_tv_attach_illegal;
      TextView idTvAttachIllegal = ViewBindings.findChildViewById(rootView, id);
      if (idTvAttachIllegal == null) {
        break missingId;
      }

      return new IncludeChatroomMsgShowPicIllegalBinding((LinearLayout) rootView, idIvAttachIllegal,
          idLlAttachIllegal, idTvAttachIllegal);
    }
    // getResourceName gives the full package:type/entry form for the message; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
