/*
 * Binds the item_my_profile_dynamic layout: an arrow image and two text views, a name and a value,
 * inside a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * requires all three children before constructing the binding. The first missing one raises a
 * NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyProfileDynamicBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idIvArrow;

  @NonNull
  public final TextView idTvItemName;

  @NonNull
  public final TextView idTvItemValue;

  private ItemMyProfileDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idIvArrow, @NonNull TextView idTvItemName,
      @NonNull TextView idTvItemValue) {
    this.rootView = rootView;
    this.idIvArrow = idIvArrow;
    this.idTvItemName = idTvItemName;
    this.idTvItemValue = idTvItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyProfileDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root so bind can read it. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_my_profile_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Order is id_iv_arrow, id_tv_item_name, id_tv_item_value. If the arrow and name exist but the
    // value is absent, id is R.id.id_tv_item_value when the block exits.
    missingId: {
      id = R.id.id_iv_arrow;
      ImageView idIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvArrow == null) {
        break missingId;
      }

      id = R.id.id_tv_item_name;
      TextView idTvItemName = ViewBindings.findChildViewById(rootView, id);
      if (idTvItemName == null) {
        break missingId;
      }

      id = R.id.id_tv_item_value;
      TextView idTvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvItemValue == null) {
        break missingId;
      }

      // The root is cast only after all three are found, so a wrong root type surfaces only once
      // every child is present.
      return new ItemMyProfileDynamicBinding((ConstraintLayout) rootView, idIvArrow, idTvItemName,
          idTvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
