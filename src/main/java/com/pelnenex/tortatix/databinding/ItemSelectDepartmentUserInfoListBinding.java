/*
 * Gives typed references to the views of the item_select_department_user_info_list layout: a
 * CheckBox, a nested LinearLayout, an AvatarImageView and a TextView under a LinearLayout root.
 * inflate builds the tree and calls bind. bind fetches all four children by id in a fixed order
 * and passes them, with the cast root, to the private constructor. bind fails as a whole if any
 * child is absent, so a returned binding always has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectDepartmentUserInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  /**
   * Unlike the root, this LinearLayout is found by id among the root's children, so it is a
   * separate view and can be reported as missing.
   */
  @NonNull
  public final LinearLayout idRlDepartmentUserItem;

  @NonNull
  public final AvatarImageView idRvDepartmentUserHead;

  @NonNull
  public final TextView idTvDepartmentUserName;

  private ItemSelectDepartmentUserInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull LinearLayout idRlDepartmentUserItem,
      @NonNull AvatarImageView idRvDepartmentUserHead,
      @NonNull TextView idTvDepartmentUserName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.idRlDepartmentUserItem = idRlDepartmentUserItem;
    this.idRvDepartmentUserHead = idRvDepartmentUserHead;
    this.idTvDepartmentUserName = idTvDepartmentUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDepartmentUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDepartmentUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while the root stays detached. It is attached below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_department_user_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDepartmentUserInfoListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      // Lookups run in field order and the first absent view wins: if both checkbox_add_member and
      // id_tv_department_user_name are missing, the exception names checkbox_add_member.
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

      id = R.id.id_rl_department_user_item;
      LinearLayout idRlDepartmentUserItem = ViewBindings.findChildViewById(rootView, id);
      if (idRlDepartmentUserItem == null) {
        break missingId;
      }

      id = R.id.id_rv_department_user_head;
      AvatarImageView idRvDepartmentUserHead = ViewBindings.findChildViewById(rootView, id);
      if (idRvDepartmentUserHead == null) {
        break missingId;
      }

      id = R.id.id_tv_department_user_name;
      TextView idTvDepartmentUserName = ViewBindings.findChildViewById(rootView, id);
      if (idTvDepartmentUserName == null) {
        break missingId;
      }

      return new ItemSelectDepartmentUserInfoListBinding((LinearLayout) rootView, checkboxAddMember,
          idRlDepartmentUserItem, idRvDepartmentUserHead, idTvDepartmentUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
