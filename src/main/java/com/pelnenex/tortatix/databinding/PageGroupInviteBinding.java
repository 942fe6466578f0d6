/*
 * Exposes the nine required child views of the page_group_invite layout under a LinearLayout root:
 * three TextViews named as buttons, two AvatarImageViews, an inviter LinearLayout and three more
 * TextViews. Both inflate paths produce the root and pass it to bind, which finds each child by id
 * in a fixed order. The binding is created only when every child is found. The first missing id is
 * turned into its resource name and thrown as a NullPointerException.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class PageGroupInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnThrough;

  @NonNull
  public final TextView btnWaitConfirm;

  /**
   * Shares the iv_head id with other layouts' bindings; here it refers to the avatar found under
   * this layout's root.
   */
  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final AvatarImageView ivInviterHead;

  @NonNull
  public final LinearLayout layoutInviter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInviterName;

  @NonNull
  public final TextView tvName;

  private PageGroupInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnThrough, @NonNull TextView btnWaitConfirm,
      @NonNull AvatarImageView ivHead, @NonNull AvatarImageView ivInviterHead,
      @NonNull LinearLayout layoutInviter, @NonNull TextView tvDescription,
      @NonNull TextView tvInviterName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnThrough = btnThrough;
    this.btnWaitConfirm = btnWaitConfirm;
    this.ivHead = ivHead;
    this.ivInviterHead = ivInviterHead;
    this.layoutInviter = layoutInviter;
    this.tvDescription = tvDescription;
    this.tvInviterName = tvInviterName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the caller places
    // getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns this layout's root; attaching is done by
    // addView below when requested.
    View root = inflater.inflate(R.layout.page_group_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order, so the reported id is the first absent one in that order: with
    // btn_through and tv_name both missing, the message names btn_through.
    missingId: {
      id = R.id.btn_accept;
      // Though named as a button, btn_accept is typed TextView, so any TextView subclass with that
      // id passes the assignment.
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_through;
      TextView btnThrough = ViewBindings.findChildViewById(rootView, id);
      if (btnThrough == null) {
        break missingId;
      }

      id = R.id.btn_wait_confirm;
      TextView btnWaitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitConfirm == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_inviter_head;
      AvatarImageView ivInviterHead = ViewBindings.findChildViewById(rootView, id);
      if (ivInviterHead == null) {
        break missingId;
      }

      id = R.id.layout_inviter;
      LinearLayout layoutInviter = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviter == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the root to be a LinearLayout.
      return new PageGroupInviteBinding((LinearLayout) rootView, btnAccept, btnThrough,
          btnWaitConfirm, ivHead, ivInviterHead, layoutInviter, tvDescription, tvInviterName,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
