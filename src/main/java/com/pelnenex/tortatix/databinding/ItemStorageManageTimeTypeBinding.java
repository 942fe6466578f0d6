/*
 * Binds the item_storage_manage_time_type layout, a RelativeLayout row with one ImageView and one
 * TextView. Both inflate overloads end in bind, which looks the two children up by ID in a fixed
 * order and throws on the first one missing. The root itself is cast, not looked up, and is
 * exposed both through getRoot and through rlTimeTypeItem.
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

public final class ItemStorageManageTimeTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTimeTypeSelected;

  @NonNull
  public final RelativeLayout rlTimeTypeItem;

  @NonNull
  public final TextView tvTimeTypeName;

  private ItemStorageManageTimeTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTimeTypeSelected, @NonNull RelativeLayout rlTimeTypeItem,
      @NonNull TextView tvTimeTypeName) {
    this.rootView = rootView;
    this.ivTimeTypeSelected = ivTimeTypeSelected;
    this.rlTimeTypeItem = rlTimeTypeItem;
    this.tvTimeTypeName = tvTimeTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageManageTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageManageTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_manage_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageManageTimeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_time_type_selected;
      // findChildViewById searches the root's descendants, not the root itself, so these IDs must
      // belong to child views.
      ImageView ivTimeTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTypeSelected == null) {
        break missingId;
      }

      RelativeLayout rlTimeTypeItem = (RelativeLayout) rootView;

      id = R.id.tv_time_type_name;
      TextView tvTimeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTypeName == null) {
        break missingId;
      }

      return new ItemStorageManageTimeTypeBinding((RelativeLayout) rootView, ivTimeTypeSelected,
          rlTimeTypeItem, tvTimeTypeName);
    }
    // The message uses the resource name of whichever ID was last assigned, iv_time_type_selected
    // or tv_time_type_name, so it points at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
