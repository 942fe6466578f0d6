/*
 * Binds the item_select_group_member layout: a CheckBox, an AvatarImageView, a nested
 * RelativeLayout and three TextViews inside a LinearLayout root. Callers either inflate the
 * layout, which then calls bind, or call bind on a view they already have. bind looks up each of
 * the six children by id and stops at the first one it cannot find, throwing with that id's
 * resource name. Otherwise it casts the root and passes everything to the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectGroupMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to LinearLayout, so
   * a different root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final RelativeLayout rlGroupMember;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvGroupMemberLevel;

  @NonNull
  public final TextView tvGroupMemberName;

  private ItemSelectGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull AvatarImageView ivHead,
      @NonNull RelativeLayout rlGroupMember, @NonNull TextView tvCatalog,
      @NonNull TextView tvGroupMemberLevel, @NonNull TextView tvGroupMemberName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.ivHead = ivHead;
    this.rlGroupMember = rlGroupMember;
    this.tvCatalog = tvCatalog;
    this.tvGroupMemberLevel = tvGroupMemberLevel;
    this.tvGroupMemberName = tvGroupMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies its layout parameters, while false keeps the root detached. The
    // attach happens next, and asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupMemberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    // id is reassigned before every lookup so that, on a break, it holds the id that failed. With
    // rl_group_member and tv_catalog both absent, lookups stop at rl_group_member and the message
    // reports that name.
    missingId: {
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_group_member;
      RelativeLayout rlGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_group_member_level;
      TextView tvGroupMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberLevel == null) {
        break missingId;
      }

      id = R.id.tv_group_member_name;
      TextView tvGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberName == null) {
        break missingId;
      }

      return new ItemSelectGroupMemberBinding((LinearLayout) rootView, checkboxAddMember, ivHead,
          rlGroupMember, tvCatalog, tvGroupMemberLevel, tvGroupMemberName);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view as declared in the resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
