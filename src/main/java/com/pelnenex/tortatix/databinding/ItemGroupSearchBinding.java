/*
 * Binds the item_group_search layout, a RelativeLayout root with a CheckBox, a name TextView and
 * an AvatarImageView. Both inflate overloads hand the new root to bind, and bind also serves views
 * inflated elsewhere. It checks group_category_check_box, then id_tv_name, then iv_head, reuses
 * the root as groupContentLayout, and throws on the first id it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemGroupSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox groupCategoryCheckBox;

  @NonNull
  public final RelativeLayout groupContentLayout;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public static ItemGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent, so the root gets no parent-generated layout
    // parameters; when a parent is given they are applied, and attaching waits for the addView
    // below.
    View root = inflater.inflate(R.layout.item_group_search, parent, false);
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

  private ItemGroupSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox groupCategoryCheckBox, @NonNull RelativeLayout groupContentLayout,
      @NonNull TextView idTvName, @NonNull AvatarImageView ivHead) {
    this.rootView = rootView;
    this.groupCategoryCheckBox = groupCategoryCheckBox;
    this.groupContentLayout = groupContentLayout;
    this.idTvName = idTvName;
    this.ivHead = ivHead;
  }

  @NonNull
  public static ItemGroupSearchBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup is what lets the shared throw after this block name the view
    // that was absent.
    missingId: {
      id = R.id.group_category_check_box;
      CheckBox groupCategoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryCheckBox == null) {
        break missingId;
      }

      // The root is reused here and cast again in the constructor call, so the same RelativeLayout
      // is returned by getRoot() and held in groupContentLayout.
      RelativeLayout groupContentLayout = (RelativeLayout) rootView;

      id = R.id.id_tv_name;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      return new ItemGroupSearchBinding((RelativeLayout) rootView, groupCategoryCheckBox,
          groupContentLayout, idTvName, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
