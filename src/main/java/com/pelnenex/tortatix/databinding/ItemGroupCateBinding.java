/*
 * Gives typed access to the item_group_cate layout: a RelativeLayout root with an ImageView and a
 * TextView. Inflation and outside callers both end in bind, which resolves the two children,
 * reuses the root as layoutContent and throws naming the first id it could not find.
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

public final class ItemGroupCateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGroupCateSelected;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvGroupCate;

  @NonNull
  public static ItemGroupCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root, not the parent, comes back; a request to
    // attach is honoured by addView afterwards.
    View root = inflater.inflate(R.layout.item_group_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemGroupCateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGroupCateSelected, @NonNull RelativeLayout layoutContent,
      @NonNull TextView tvGroupCate) {
    this.rootView = rootView;
    this.ivGroupCateSelected = ivGroupCateSelected;
    this.layoutContent = layoutContent;
    this.tvGroupCate = tvGroupCate;
  }

  @NonNull
  public static ItemGroupCateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw after this block reports the view that
    // failed; with iv_group_cate_selected missing, tv_group_cate is never searched.
    missingId: {
      id = R.id.iv_group_cate_selected;
      ImageView ivGroupCateSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCateSelected == null) {
        break missingId;
      }

      // The root doubles as layoutContent, so a root that is not a RelativeLayout ends bind with
      // ClassCastException here.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.tv_group_cate;
      TextView tvGroupCate = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCate == null) {
        break missingId;
      }

      return new ItemGroupCateBinding((RelativeLayout) rootView, ivGroupCateSelected, layoutContent,
          tvGroupCate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
