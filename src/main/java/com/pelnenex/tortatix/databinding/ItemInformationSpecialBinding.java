/*
 * Binds the item_information_special layout, whose one required child is an InterceptRecyclerView
 * under rv_pic, inside a ConstraintLayout root. inflate and bind produce the same binding. If
 * rv_pic is absent, bind throws a NullPointerException naming it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrofen.widget.InterceptRecyclerView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInformationSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptRecyclerView rvPic;

  private ItemInformationSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptRecyclerView rvPic) {
    this.rootView = rootView;
    this.rvPic = rvPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and is added to parent only on request, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_information_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_pic;
      // findChildViewById searches below rootView, so rv_pic must be a descendant, not the root
      // itself.
      InterceptRecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      return new ItemInformationSpecialBinding((ConstraintLayout) rootView, rvPic);
    }
    // id here can only be rv_pic, the sole lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
