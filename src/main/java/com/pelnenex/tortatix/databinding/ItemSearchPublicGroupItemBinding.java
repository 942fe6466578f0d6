/*
 * Gives typed access to the item_search_public_group_item layout: three text views, an
 * AvatarImageView from the avatarimageview library and the RelativeLayout root. inflate builds the
 * tree and delegates to bind. bind resolves each child in field order, builds the binding through
 * the private constructor and throws on the first child it cannot find. Instances only hold the
 * references they are given.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchPublicGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGroupItem;

  /**
   * Same object as the root: bind takes it from the passed view rather than searching for it, so
   * it can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout groupContentLayout;

  @NonNull
  public final TextView idTvDept;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final AvatarImageView ivHead;

  private ItemSearchPublicGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGroupItem, @NonNull RelativeLayout groupContentLayout,
      @NonNull TextView idTvDept, @NonNull TextView idTvName, @NonNull AvatarImageView ivHead) {
    this.rootView = rootView;
    this.btnGroupItem = btnGroupItem;
    this.groupContentLayout = groupContentLayout;
    this.idTvDept = idTvDept;
    this.idTvName = idTvName;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching happens in the next step. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_search_public_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPublicGroupItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.btn_group_item;
      TextView btnGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupItem == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself, cast to RelativeLayout. A root of
      // another type throws ClassCastException before the remaining lookups run.
      RelativeLayout groupContentLayout = (RelativeLayout) rootView;

      id = R.id.id_tv_dept;
      TextView idTvDept = ViewBindings.findChildViewById(rootView, id);
      if (idTvDept == null) {
        break missingId;
      }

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

      return new ItemSearchPublicGroupItemBinding((RelativeLayout) rootView, btnGroupItem,
          groupContentLayout, idTvDept, idTvName, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
