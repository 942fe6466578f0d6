/*
 * Binds the item_todo_finish_user layout, a RelativeLayout row with an avatar view, two TextViews,
 * a divider view and an ImageView. bind resolves five children by ID one after another and assigns
 * the root itself to idRlUserItem. Any absent child stops it with an exception naming that child's
 * resource. The inflate overloads differ only in whether a parent is supplied for layout params
 * and attachment.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemTodoFinishUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.id_iv_todo_flow_remove_partner; the field name and the resource name differ,
   * so search by the resource ID when tracing it in the layout.
   */
  @NonNull
  public final ImageView idIvVelvaLiaRemovePartner;

  @NonNull
  public final RelativeLayout idRlUserItem;

  @NonNull
  public final View idViewUserTopDivider;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserState;

  private ItemTodoFinishUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvVelvaLiaRemovePartner, @NonNull RelativeLayout idRlUserItem,
      @NonNull View idViewUserTopDivider, @NonNull AvatarImageView ivHead,
      @NonNull TextView tvUserName, @NonNull TextView tvUserState) {
    this.rootView = rootView;
    this.idIvVelvaLiaRemovePartner = idIvVelvaLiaRemovePartner;
    this.idRlUserItem = idRlUserItem;
    this.idViewUserTopDivider = idViewUserTopDivider;
    this.ivHead = ivHead;
    this.tvUserName = tvUserName;
    this.tvUserState = tvUserState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoFinishUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoFinishUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_finish_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoFinishUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order; with this image present but the divider absent, the
      // exception names id_view_user_top_divider and the avatar and text views are never searched.
      id = R.id.id_iv_todo_flow_remove_partner;
      ImageView idIvVelvaLiaRemovePartner = ViewBindings.findChildViewById(rootView, id);
      if (idIvVelvaLiaRemovePartner == null) {
        break missingId;
      }

      RelativeLayout idRlUserItem = (RelativeLayout) rootView;

      id = R.id.id_view_user_top_divider;
      View idViewUserTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewUserTopDivider == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The lookup is generic, so a view of another class under iv_head raises ClassCastException
      // at this assignment instead of the missing-view error.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_state;
      TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserState == null) {
        break missingId;
      }

      return new ItemTodoFinishUserBinding((RelativeLayout) rootView, idIvVelvaLiaRemovePartner,
          idRlUserItem, idViewUserTopDivider, ivHead, tvUserName, tvUserState);
    }
    // id is the ID of the lookup that returned null, since each lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
