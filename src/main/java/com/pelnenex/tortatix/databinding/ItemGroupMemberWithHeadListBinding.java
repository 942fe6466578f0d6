/*
 * Binds the item_group_member_with_head_list layout, a RelativeLayout root with a CheckBox, an
 * AvatarImageView and a name TextView. inflate and outside callers both reach bind, which looks up
 * the three children in order, reuses the root as rlSelectGroupmember and throws naming the first
 * id that is missing.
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

public final class ItemGroupMemberWithHeadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final RelativeLayout rlSelectGroupmember;

  @NonNull
  public final TextView tvGroupMemberName;

  @NonNull
  public static ItemGroupMemberWithHeadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberWithHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the inflated root but the root is not attached here;
    // attaching happens just below, so bind always gets the root.
    View root = inflater.inflate(R.layout.item_group_member_with_head_list, parent, false);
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

  private ItemGroupMemberWithHeadListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull AvatarImageView ivHead,
      @NonNull RelativeLayout rlSelectGroupmember, @NonNull TextView tvGroupMemberName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.ivHead = ivHead;
    this.rlSelectGroupmember = rlSelectGroupmember;
    this.tvGroupMemberName = tvGroupMemberName;
  }

  @NonNull
  public static ItemGroupMemberWithHeadListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit: break skips the constructor call
    // and lands on the throw with id set to that lookup's id.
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

      // rlSelectGroupmember is the root itself rather than a found child, so a root that is not a
      // RelativeLayout throws ClassCastException at this cast, after the CheckBox and avatar
      // lookups have run.
      RelativeLayout rlSelectGroupmember = (RelativeLayout) rootView;

      id = R.id.tv_group_member_name;
      TextView tvGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberName == null) {
        break missingId;
      }

      return new ItemGroupMemberWithHeadListBinding((RelativeLayout) rootView, checkboxAddMember,
          ivHead, rlSelectGroupmember, tvGroupMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
