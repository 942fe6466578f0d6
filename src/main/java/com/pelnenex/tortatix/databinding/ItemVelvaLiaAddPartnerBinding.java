/*
 * Binds the item_todo_flow_add_partner layout, an image and a text view under one RelativeLayout
 * root. Both inflate overloads produce the root and defer to bind, which checks the image, casts
 * the root, then checks the text view. The first absent child ends the process with a
 * NullPointerException naming its resource, so a returned binding has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

/**
 * Binding for item_todo_flow_add_partner. idLlVelvaLiaAddPartner is typed RelativeLayout and is
 * the root itself, not a child.
 */
public final class ItemVelvaLiaAddPartnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvVelvaLiaAddPartner;

  @NonNull
  public final RelativeLayout idLlVelvaLiaAddPartner;

  @NonNull
  public final TextView idTvVelvaLiaAddPartner;

  private ItemVelvaLiaAddPartnerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvVelvaLiaAddPartner, @NonNull RelativeLayout idLlVelvaLiaAddPartner,
      @NonNull TextView idTvVelvaLiaAddPartner) {
    this.rootView = rootView;
    this.idIvVelvaLiaAddPartner = idIvVelvaLiaAddPartner;
    this.idLlVelvaLiaAddPartner = idLlVelvaLiaAddPartner;
    this.idTvVelvaLiaAddPartner = idTvVelvaLiaAddPartner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelvaLiaAddPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelvaLiaAddPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach even when attachToParent is true; attaching goes through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_todo_flow_add_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelvaLiaAddPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast, so a missing image is reported even when the root is not a
      // RelativeLayout.
      id = R.id.id_iv_todo_flow_add_partner;
      ImageView idIvVelvaLiaAddPartner = ViewBindings.findChildViewById(rootView, id);
      if (idIvVelvaLiaAddPartner == null) {
        break missingId;
      }

      RelativeLayout idLlVelvaLiaAddPartner = (RelativeLayout) rootView;

      id = R.id.id_tv_todo_flow_add_partner;
      TextView idTvVelvaLiaAddPartner = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaAddPartner == null) {
        break missingId;
      }

      return new ItemVelvaLiaAddPartnerBinding((RelativeLayout) rootView, idIvVelvaLiaAddPartner,
          idLlVelvaLiaAddPartner, idTvVelvaLiaAddPartner);
    }
    // For example, with the image found and the text view absent, id still equals
    // R.id.id_tv_todo_flow_add_partner, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
