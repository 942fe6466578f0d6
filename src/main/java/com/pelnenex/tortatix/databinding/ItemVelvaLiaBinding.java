/*
 * Binds the item_todo_flow layout, a RelativeLayout row holding an image, three LinearLayouts, six
 * TextViews and a divider view. inflate always inflates unattached, optionally adds the root to
 * the given parent, then calls bind. bind searches the root's descendants for each ID in the order
 * the fields are declared. The first lookup that returns null breaks out with its ID still in id,
 * and the exception names that resource. If all succeed, the root and its eleven children go into
 * final fields.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

/**
 * Binding for item_todo_flow with twelve view handles. idRlVelvaLiaItem is the root, and the other
 * eleven are required descendants. bind fails on the first one absent.
 */
public final class ItemVelvaLiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvVelvaLiaFinish;

  @NonNull
  public final LinearLayout idLlVelvaLiaOperation;

  @NonNull
  public final LinearLayout idLlVelvaLiaPartnerAndDetail;

  @NonNull
  public final LinearLayout idLlVelvaLiaTimeAndPartner;

  /**
   * Same instance as rootView; it is never searched for by ID.
   */
  @NonNull
  public final RelativeLayout idRlVelvaLiaItem;

  @NonNull
  public final TextView idTvVelvaLiaPartner;

  @NonNull
  public final TextView idTvVelvaLiaQuit;

  @NonNull
  public final TextView idTvVelvaLiaReceive;

  @NonNull
  public final TextView idTvVelvaLiaSubject;

  @NonNull
  public final TextView idTvVelvaLiaTime;

  @NonNull
  public final TextView idTvVelvaLiaTransfer;

  @NonNull
  public final View idViewVelvaLiaDivider2;

  private ItemVelvaLiaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvVelvaLiaFinish, @NonNull LinearLayout idLlVelvaLiaOperation,
      @NonNull LinearLayout idLlVelvaLiaPartnerAndDetail,
      @NonNull LinearLayout idLlVelvaLiaTimeAndPartner, @NonNull RelativeLayout idRlVelvaLiaItem,
      @NonNull TextView idTvVelvaLiaPartner, @NonNull TextView idTvVelvaLiaQuit,
      @NonNull TextView idTvVelvaLiaReceive, @NonNull TextView idTvVelvaLiaSubject,
      @NonNull TextView idTvVelvaLiaTime, @NonNull TextView idTvVelvaLiaTransfer,
      @NonNull View idViewVelvaLiaDivider2) {
    this.rootView = rootView;
    this.idIvVelvaLiaFinish = idIvVelvaLiaFinish;
    this.idLlVelvaLiaOperation = idLlVelvaLiaOperation;
    this.idLlVelvaLiaPartnerAndDetail = idLlVelvaLiaPartnerAndDetail;
    this.idLlVelvaLiaTimeAndPartner = idLlVelvaLiaTimeAndPartner;
    this.idRlVelvaLiaItem = idRlVelvaLiaItem;
    this.idTvVelvaLiaPartner = idTvVelvaLiaPartner;
    this.idTvVelvaLiaQuit = idTvVelvaLiaQuit;
    this.idTvVelvaLiaReceive = idTvVelvaLiaReceive;
    this.idTvVelvaLiaSubject = idTvVelvaLiaSubject;
    this.idTvVelvaLiaTime = idTvVelvaLiaTime;
    this.idTvVelvaLiaTransfer = idTvVelvaLiaTransfer;
    this.idViewVelvaLiaDivider2 = idViewVelvaLiaDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelvaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelvaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params matching that parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.item_todo_flow, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelvaLiaBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup jumps past the return to the error code below and skips
    // every later lookup.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds exactly the ID that failed.
      id = R.id.id_iv_todo_flow_finish;
      ImageView idIvVelvaLiaFinish = ViewBindings.findChildViewById(rootView, id);
      if (idIvVelvaLiaFinish == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_operation;
      // The lookup is generic, so a view under this ID that is not a LinearLayout raises
      // ClassCastException here instead of the missing-view error.
      LinearLayout idLlVelvaLiaOperation = ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaOperation == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_partner_and_detail;
      LinearLayout idLlVelvaLiaPartnerAndDetail = ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaPartnerAndDetail == null) {
        break missingId;
      }

      id = R.id.id_ll_todo_flow_time_and_partner;
      LinearLayout idLlVelvaLiaTimeAndPartner = ViewBindings.findChildViewById(rootView, id);
      if (idLlVelvaLiaTimeAndPartner == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a RelativeLayout passes the first
      // four checks, then fails here with ClassCastException before the TextViews are searched.
      RelativeLayout idRlVelvaLiaItem = (RelativeLayout) rootView;

      id = R.id.id_tv_todo_flow_partner;
      TextView idTvVelvaLiaPartner = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPartner == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_quit;
      TextView idTvVelvaLiaQuit = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaQuit == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_receive;
      TextView idTvVelvaLiaReceive = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaReceive == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_subject;
      TextView idTvVelvaLiaSubject = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaSubject == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_time;
      TextView idTvVelvaLiaTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaTime == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_transfer;
      TextView idTvVelvaLiaTransfer = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaTransfer == null) {
        break missingId;
      }

      // The field idViewVelvaLiaDivider2 maps to the resource id_view_todo_flow_divider_2.
      id = R.id.id_view_todo_flow_divider_2;
      View idViewVelvaLiaDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (idViewVelvaLiaDivider2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is passed both as
      // rootView and as idRlVelvaLiaItem.
      return new ItemVelvaLiaBinding((RelativeLayout) rootView, idIvVelvaLiaFinish,
          idLlVelvaLiaOperation, idLlVelvaLiaPartnerAndDetail, idLlVelvaLiaTimeAndPartner,
          idRlVelvaLiaItem, idTvVelvaLiaPartner, idTvVelvaLiaQuit, idTvVelvaLiaReceive,
          idTvVelvaLiaSubject, idTvVelvaLiaTime, idTvVelvaLiaTransfer, idViewVelvaLiaDivider2);
    }
    // For example, if every view up to id_tv_todo_flow_receive is found but
    // id_tv_todo_flow_subject is absent, id equals R.id.id_tv_todo_flow_subject and the message
    // ends with that resource's full name; time, transfer and the divider were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
