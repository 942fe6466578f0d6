/*
 * Gives typed access to the three required children of the item_burn_read layout, whose root is a
 * LinearLayout: an arrow image and two text views. inflate builds the layout and delegates to
 * bind, which looks the children up by ID and either returns a binding or throws naming the first
 * one missing.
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

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemBurnReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvArrowMsg;

  @NonNull
  public final TextView tvMemName;

  @NonNull
  public final TextView tvReadState;

  @NonNull
  public static ItemBurnReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBurnReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // result of bind is returned either way.
    View root = inflater.inflate(R.layout.item_burn_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemBurnReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvArrowMsg,
      @NonNull TextView tvMemName, @NonNull TextView tvReadState) {
    this.rootView = rootView;
    this.idIvArrowMsg = idIvArrowMsg;
    this.tvMemName = tvMemName;
    this.tvReadState = tvReadState;
  }

  @NonNull
  public static ItemBurnReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; a missing id_iv_arrow_msg is reported even if the two text
      // views are also absent.
      id = R.id.id_iv_arrow_msg;
      ImageView idIvArrowMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvArrowMsg == null) {
        break missingId;
      }

      id = R.id.tv_mem_name;
      TextView tvMemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemName == null) {
        break missingId;
      }

      id = R.id.tv_read_state;
      TextView tvReadState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; getRoot returns this same reference.
      return new ItemBurnReadBinding((LinearLayout) rootView, idIvArrowMsg, tvMemName, tvReadState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
