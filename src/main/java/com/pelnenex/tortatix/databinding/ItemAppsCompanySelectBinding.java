/*
 * Binds the item_apps_company_select layout: a RelativeLayout root containing a CardView with an
 * avatar image and avatar text, a selection ImageView and a company-name TextView. bind looks
 * these five children up in declaration order and builds the holder only when all five are
 * present. Otherwise it throws, naming the first missing id. rlContent is taken from the root, so
 * it and getRoot return the same view.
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
import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAppsCompanySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView idFlCompanyAvatar;

  @NonNull
  public final ImageView idIvCompanyAvatar;

  @NonNull
  public final TextView idTvCompanyAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Reached only from bind, after every argument has been found.
   */
  private ItemAppsCompanySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView idFlCompanyAvatar, @NonNull ImageView idIvCompanyAvatar,
      @NonNull TextView idTvCompanyAvatar, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.idFlCompanyAvatar = idFlCompanyAvatar;
    this.idIvCompanyAvatar = idIvCompanyAvatar;
    this.idTvCompanyAvatar = idTvCompanyAvatar;
    this.ivSelect = ivSelect;
    this.rlContent = rlContent;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppsCompanySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppsCompanySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the item root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_apps_company_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppsCompanySelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_fl_company_avatar;
      CardView idFlCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (idFlCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.id_iv_company_avatar;
      ImageView idIvCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (idIvCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.id_tv_company_avatar;
      TextView idTvCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (idTvCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // rl_content is the root's id, out of findChildViewById's reach, so the root is cast. A root
      // of a different type throws ClassCastException here, after four successful lookups.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new ItemAppsCompanySelectBinding((RelativeLayout) rootView, idFlCompanyAvatar,
          idIvCompanyAvatar, idTvCompanyAvatar, ivSelect, rlContent, tvCompanyName);
    }
    // If iv_select is absent, id is R.id.iv_select and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
