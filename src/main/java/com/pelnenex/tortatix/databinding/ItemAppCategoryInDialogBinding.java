/*
 * Binds the item_app_category_in_dialog layout, whose only view is a TextView root. bind performs
 * no child lookup: tvCateName and the root are the same object, and the only check is the null
 * test on the argument.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAppCategoryInDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCateName;

  private ItemAppCategoryInDialogBinding(@NonNull TextView rootView,
      @NonNull TextView tvCateName) {
    this.rootView = rootView;
    this.tvCateName = tvCateName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_category_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCategoryInDialogBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so null input is rejected explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvCateName = (TextView) rootView;

    return new ItemAppCategoryInDialogBinding((TextView) rootView, tvCateName);
  }
}
