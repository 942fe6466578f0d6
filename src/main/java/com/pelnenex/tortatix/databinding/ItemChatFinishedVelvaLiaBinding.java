package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemChatFinishedVelvaLiaBinding implements ViewBinding {
  /**
   * Same object as idRlVelvaLiaItem; kept separately so getRoot can return it as the ViewBinding
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvVelvaLiaFinish;

  @NonNull
  public final LinearLayout idLlVelvaLiaPartnerAndOperation;

  @NonNull
  public final LinearLayout idLlVelvaLiaSender;

  @NonNull
  public final LinearLayout idLlVelvaLiaTimeAndPartner;

  @NonNull
  public final RelativeLayout idRlVelvaLiaItem;

  @NonNull
  public final TextView idTvVelvaLiaSenderName;

  @NonNull
  public final TextView idTvVelvaLiaSenderTime;

  @NonNull
  public final TextView idTvVelvaLiaSubject;

  @NonNull
  public final TextView idTvVelvaLiaTime;

  /**
   * Typed as plain View because bind does not cast these lookups, so the layout may use any view
   * class for the two dividers.
   */
  @NonNull
  public final View idViewVelvaLiaDivider1;

  @NonNull
  public final View idViewVelvaLiaDivider2;

  @NonNull
  public static ItemChatFinishedVelvaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFinishedVelvaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_chat_finished_todo_flow, not a name derived from this class;
    // renaming the layout means changing this line as well as the IDs in bind.
    View root = inflater.inflate(R.layout.item_chat_finished_todo_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemChatFinishedVelvaLiaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvVelvaLiaFinish, @NonNull LinearLayout idLlVelvaLiaPartnerAndOperation,
      @NonNull LinearLayout idLlVelvaLiaSender, @NonNull LinearLayout idLlVelvaLiaTimeAndPartner,
      @NonNull RelativeLayout idRlVelvaLiaItem, @NonNull TextView idTvVelvaLiaSenderName,
      @NonNull TextView idTvVelvaLiaSenderTime, @NonNull TextView idTvVelvaLiaSubject,
      @NonNull TextView idTvVelvaLiaTime, @NonNull View idViewVelvaLiaDivider1,
      @NonNull View idViewVelvaLiaDivider2) {
    this.rootView = rootView;
    this.idIvVelvaLiaFinish = idIvVelvaLiaFinish;
    this.idLlVelvaLiaPartnerAndOperation = idLlVelvaLiaPartnerAndOperation;
    this.idLlVelvaLiaSender = idLlVelvaLiaSender;
    this.idLlVelvaLiaTimeAndPartner = idLlVelvaLiaTimeAndPartner;
    this.idRlVelvaLiaItem = idRlVelvaLiaItem;
    this.idTvVelvaLiaSenderName = idTvVelvaLiaSenderName;
    this.idTvVelvaLiaSenderTime = idTvVelvaLiaSenderTime;
    this.idTvVelvaLiaSubject = idTvVelvaLiaSubject;
    this.idTvVelvaLiaTime = idTvVelvaLiaTime;
    this.idViewVelvaLiaDivider1 = idViewVelvaLiaDivider1;
    this.idViewVelvaLiaDivider2 = idViewVelvaLiaDivider2;
  }

  @NonNull
  public static ItemChatFinishedVelvaLiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field idIvVelvaLiaFinish takes the view with ID id_iv_todo_flow_finish; each later pair
      // follows the same mapping, so changing an ID in the layout requires changing its matching
      // line here.
      id = R.id.id_iv_todo_flow_finish;
      ImageView idIvVelvaLiaFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvVelvaLiaFinish == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_partner_and_operation;
      LinearLayout idLlVelvaLiaPartnerAndOperation =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaPartnerAndOperation == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_sender;
      LinearLayout idLlVelvaLiaSender = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaSender == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_time_and_partner;
      LinearLayout idLlVelvaLiaTimeAndPartner =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaTimeAndPartner == null) {
        break missingId;
      }

      // idRlVelvaLiaItem is the root itself, not a child found by ID, so it and rootView are the
      // same object. A root of another type fails with ClassCastException.
      RelativeLayout idRlVelvaLiaItem = (RelativeLayout) rootView;

      id = R.id.id_tv_todo_flow_sender_name;
      TextView idTvVelvaLiaSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaSenderName == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_sender_time;
      TextView idTvVelvaLiaSenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaSenderTime == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_subject;
      TextView idTvVelvaLiaSubject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaSubject == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_time;
      TextView idTvVelvaLiaTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaTime == null) {
        break missingId;
      }

      id = R.id.id_view_todo_flow_divider_1;
      // No cast: findChildViewById already returns View, so only a missing ID can fail this step.
      View idViewVelvaLiaDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (idViewVelvaLiaDivider1 == null) {
        break missingId;
      }

      id = R.id.id_view_todo_flow_divider_2;
      View idViewVelvaLiaDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (idViewVelvaLiaDivider2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same reference already held in
      // idRlVelvaLiaItem.
      return new ItemChatFinishedVelvaLiaBinding((RelativeLayout) rootView, idIvVelvaLiaFinish,
          idLlVelvaLiaPartnerAndOperation, idLlVelvaLiaSender, idLlVelvaLiaTimeAndPartner,
          idRlVelvaLiaItem, idTvVelvaLiaSenderName, idTvVelvaLiaSenderTime, idTvVelvaLiaSubject,
          idTvVelvaLiaTime, idViewVelvaLiaDivider1, idViewVelvaLiaDivider2);
    }
    // Example: if only id_tv_todo_flow_subject is missing, the first four lookups and the two
    // sender text views pass, id holds R.id.id_tv_todo_flow_subject, and getResourceName turns it
    // into the message text; the time and divider lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
