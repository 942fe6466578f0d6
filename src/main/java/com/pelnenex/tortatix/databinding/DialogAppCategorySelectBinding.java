/*
 * Wraps the dialog_app_category_select layout, whose root must be a ConstraintLayout, with typed
 * references to a close image, a RecyclerView and a title text. The inflate overloads build the
 * view tree and hand it to bind. bind resolves the three children in order and either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class DialogAppCategorySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idIvClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectCateTitle;

  private DialogAppCategorySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idIvClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectCateTitle) {
    this.rootView = rootView;
    this.idIvClose = idIvClose;
    this.recyclerView = recyclerView;
    this.selectCateTitle = selectCateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for layout params, then attaches through addView when
   * attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static DialogAppCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppCategorySelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failing id. For
    // example, when only the list is absent it holds R.id.recycler_view.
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

      id = R.id.select_cate_title;
      TextView selectCateTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCateTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new DialogAppCategorySelectBinding((ConstraintLayout) rootView, idIvClose, recyclerView,
          selectCateTitle);
    }
    // The lookup failed, so this turns the stored int id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
