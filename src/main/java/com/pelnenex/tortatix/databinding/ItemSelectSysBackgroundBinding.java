/*
 * Holds the views of the item_select_sys_background layout: two ImageViews and a SquareLayout from
 * the app's view package, under a CardView root. inflate creates the tree and delegates to bind,
 * which resolves the three children by id and builds the binding with the root cast to CardView. A
 * missing child ends in a NullPointerException naming its resource id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SquareLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectSysBackgroundBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idIvSysBg;

  @NonNull
  public final ImageView idIvSysBgSelected;

  /**
   * Resolved as a child by id, not taken from the root, since the root here is the CardView.
   */
  @NonNull
  public final SquareLayout idRlSysBg;

  private ItemSelectSysBackgroundBinding(@NonNull CardView rootView, @NonNull ImageView idIvSysBg,
      @NonNull ImageView idIvSysBgSelected, @NonNull SquareLayout idRlSysBg) {
    this.rootView = rootView;
    this.idIvSysBg = idIvSysBg;
    this.idIvSysBgSelected = idIvSysBgSelected;
    this.idRlSysBg = idRlSysBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSysBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSysBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives the parent's layout parameters but stays detached until the optional
    // addView below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_select_sys_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSysBackgroundBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.id_iv_sys_bg;
      ImageView idIvSysBg = ViewBindings.findChildViewById(rootView, id);
      if (idIvSysBg == null) {
        break missingId;
      }

      id = R.id.id_iv_sys_bg_selected;
      ImageView idIvSysBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (idIvSysBgSelected == null) {
        break missingId;
      }

      id = R.id.id_rl_sys_bg;
      SquareLayout idRlSysBg = ViewBindings.findChildViewById(rootView, id);
      if (idRlSysBg == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView. Otherwise a ClassCastException is
      // thrown after all three lookups have passed.
      return new ItemSelectSysBackgroundBinding((CardView) rootView, idIvSysBg, idIvSysBgSelected,
          idRlSysBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
