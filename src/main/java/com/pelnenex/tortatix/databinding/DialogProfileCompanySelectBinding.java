/*
 * Binds a small selection dialog whose LinearLayout root contains a close ImageView and a
 * RecyclerView. bind looks the two up by id, the close icon first. It either returns the binding
 * or throws a NullPointerException with the missing id's resource name. The inflate methods only
 * create the view and pass it to bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class DialogProfileCompanySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvClose;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogProfileCompanySelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idIvClose = idIvClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileCompanySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileCompanySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_profile_company_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileCompanySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With both ids absent, id_iv_close is reported, because its lookup runs first and the break
    // skips the second.
    missingId: {
      id = R.id.id_iv_close;
      ImageView idIvClose = ViewBindings.findChildViewById(rootView, id);
      if (idIvClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogProfileCompanySelectBinding((LinearLayout) rootView, idIvClose, recyclerView);
    }
    // id names the lookup that failed, as getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
