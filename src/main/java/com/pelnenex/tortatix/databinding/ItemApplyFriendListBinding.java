/*
 * Binds the item_apply_friend_list layout, a swipeable row whose root is the SwipeLayout from the
 * project's swipe list view package. The inflate overloads delegate to bind, which resolves nine
 * children by id in a fixed order and returns the holder only if all nine are found. The swipe
 * field and the root are the same SwipeLayout, so a caller may use either one to drive the swipe.
 * btnAccept is a LockableButton while tvHasAccept and wait are plain Buttons, and each lookup
 * assigns to its declared type.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LockableButton;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemApplyFriendListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LockableButton btnAccept;

  @NonNull
  public final LinearLayout idLlNewRequestItem;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final LinearLayout llMenuDelete;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final Button tvHasAccept;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final Button wait;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * swipe.
   */
  private ItemApplyFriendListBinding(@NonNull SwipeLayout rootView,
      @NonNull LockableButton btnAccept, @NonNull LinearLayout idLlNewRequestItem,
      @NonNull AvatarImageView ivHead, @NonNull LinearLayout llMenuDelete,
      @NonNull SwipeLayout swipe, @NonNull TextView tvApplyReason, @NonNull Button tvHasAccept,
      @NonNull TextView tvInviter, @NonNull TextView tvUsername, @NonNull Button wait) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.idLlNewRequestItem = idLlNewRequestItem;
    this.ivHead = ivHead;
    this.llMenuDelete = llMenuDelete;
    this.swipe = swipe;
    this.tvApplyReason = tvApplyReason;
    this.tvHasAccept = tvHasAccept;
    this.tvInviter = tvInviter;
    this.tvUsername = tvUsername;
    this.wait = wait;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; callers that need container layout params should use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item view itself, which bind needs as
    // its root.
    View root = inflater.inflate(R.layout.item_apply_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyFriendListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_accept;
      LockableButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.id_ll_new_request_item;
      LinearLayout idLlNewRequestItem = ViewBindings.findChildViewById(rootView, id);
      if (idLlNewRequestItem == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_menu_delete;
      LinearLayout llMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (llMenuDelete == null) {
        break missingId;
      }

      // The swipe id belongs to the root, which findChildViewById skips, so the root is cast. A
      // root of another type throws ClassCastException here, after the first four lookups have
      // already passed.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tv_apply_reason;
      TextView tvApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReason == null) {
        break missingId;
      }

      id = R.id.tv_has_accept;
      Button tvHasAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAccept == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.wait;
      Button wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      return new ItemApplyFriendListBinding((SwipeLayout) rootView, btnAccept, idLlNewRequestItem,
          ivHead, llMenuDelete, swipe, tvApplyReason, tvHasAccept, tvInviter, tvUsername, wait);
    }
    // id is the last id assigned before the break; for example, it is R.id.tv_inviter when only
    // that view is absent. Ids that come later in the order are not checked, so they are never
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
