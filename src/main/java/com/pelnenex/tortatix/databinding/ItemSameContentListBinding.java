/*
 * Gives typed access to the item_same_content_list layout, a LinearLayout row. Its ten child views
 * are looked up by id: a checkbox, a SelectAddContactBtn, a send-message image, an avatar inside a
 * head FrameLayout, a name ConstraintLayout, an operations LinearLayout, a BadgeTextView and two
 * text views. An eleventh field, llContact, is the root itself. inflate builds the tree and bind
 * resolves the children in field order, stopping at the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;
import com.pelnenex.tortatix.view.SelectAddContactBtn;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSameContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  @NonNull
  public final SelectAddContactBtn ibtnAddContact;

  @NonNull
  public final ImageView ibtnSendMsg;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final LinearLayout layoutOperate;

  /**
   * Refers to the same LinearLayout object as rootView. bind sets it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final BadgeTextView tvBadge;

  @NonNull
  public final TextView tvGroupGenre;

  @NonNull
  public final TextView tvName;

  private ItemSameContentListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull SelectAddContactBtn ibtnAddContact,
      @NonNull ImageView ibtnSendMsg, @NonNull AvatarImageView ivHead,
      @NonNull FrameLayout layoutHead, @NonNull ConstraintLayout layoutName,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout llContact,
      @NonNull BadgeTextView tvBadge, @NonNull TextView tvGroupGenre, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.ibtnAddContact = ibtnAddContact;
    this.ibtnSendMsg = ibtnSendMsg;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.layoutOperate = layoutOperate;
    this.llContact = llContact;
    this.tvBadge = tvBadge;
    this.tvGroupGenre = tvGroupGenre;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSameContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only provides layout params. attachToParent
    // true relies on parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.item_same_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameContentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view. Views after it in the sequence are never searched.
    missingId: {
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

      id = R.id.ibtn_add_contact;
      // ibtn_add_contact must be inflated as the app's SelectAddContactBtn. The generic return of
      // findChildViewById is cast on assignment, so a different view type with this id throws a
      // ClassCastException here.
      SelectAddContactBtn ibtnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAddContact == null) {
        break missingId;
      }

      id = R.id.ibtn_send_msg;
      ImageView ibtnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      FrameLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_name;
      ConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence. A root that is not a LinearLayout throws
      // a ClassCastException here, after the first seven lookups succeed and before tv_badge is
      // checked.
      LinearLayout llContact = (LinearLayout) rootView;

      id = R.id.tv_badge;
      // Likewise, tv_badge must be a BadgeTextView. A plain TextView with this id would throw a
      // ClassCastException at this assignment instead of producing the missing-view error.
      BadgeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_group_genre;
      TextView tvGroupGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and rootView and llContact receive
      // the same cast root object.
      return new ItemSameContentListBinding((LinearLayout) rootView, checkboxAddMember,
          ibtnAddContact, ibtnSendMsg, ivHead, layoutHead, layoutName, layoutOperate, llContact,
          tvBadge, tvGroupGenre, tvName);
    }
    // For example, if only tv_group_genre is absent, id equals R.id.tv_group_genre here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
