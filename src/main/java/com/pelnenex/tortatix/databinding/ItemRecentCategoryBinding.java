/*
 * Gives typed access to the item_recent_category layout: its RelativeLayout root, also exposed as
 * idRecentCateItem, and one TextView found by id. inflate builds the tree and passes it to bind.
 * bind throws a NullPointerException if the text view is absent and a ClassCastException if the
 * root is not a RelativeLayout.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRecentCateItem;

  @NonNull
  public final TextView idTvCateName;

  private ItemRecentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idRecentCateItem, @NonNull TextView idTvCateName) {
    this.rootView = rootView;
    this.idRecentCateItem = idRecentCateItem;
    this.idTvCateName = idTvCateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only supplies layout params, and attaching is left to the next
    // lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The item field is the root view itself, so it needs no lookup and can never be the
      // reported missing view. The same object is also stored as rootView.
      RelativeLayout idRecentCateItem = (RelativeLayout) rootView;

      id = R.id.id_tv_cate_name;
      TextView idTvCateName = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateName == null) {
        break missingId;
      }

      return new ItemRecentCategoryBinding((RelativeLayout) rootView, idRecentCateItem,
          idTvCateName);
    }
    // id_tv_cate_name is the only id assigned, so it is the only name this error can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
