/*
 * Gives typed access to the item_recent_search_contact layout: a LinearLayout root holding an
 * avatar view, a send-profile image, two nested LinearLayouts and a name text view. The inflate
 * methods build the view tree and pass it to bind. bind resolves the five children in a fixed
 * order and builds the immutable binding only when all are found. ivHead is declared as the
 * avatarimageview library's AvatarImageView, so the layout must inflate that type at iv_head.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentSearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibtnSendProfile;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final TextView tvName;

  private ItemRecentSearchContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibtnSendProfile, @NonNull AvatarImageView ivHead,
      @NonNull LinearLayout layoutOperate, @NonNull LinearLayout llContact,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ibtnSendProfile = ibtnSendProfile;
    this.ivHead = ivHead;
    this.layoutOperate = layoutOperate;
    this.llContact = llContact;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing, so the root keeps only the layout params the
    // inflater gives it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching then
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchContactBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the resource id of the first missing child in the order
    // ibtn_send_profile, iv_head, layout_operate, ll_contact, tv_name. Only that one is reported
    // even if several are missing.
    missingId: {
      id = R.id.ibtn_send_profile;
      ImageView ibtnSendProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSendProfile == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findChildViewById returns an unchecked generic type, so a view with this id that is not an
      // AvatarImageView fails here with a ClassCastException rather than being reported as
      // missing.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemRecentSearchContactBinding((LinearLayout) rootView, ibtnSendProfile, ivHead,
          layoutOperate, llContact, tvName);
    }
    // getResourceName turns the int id into a readable name in package:id/entry form, so the error
    // points at the layout entry, for example one ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
