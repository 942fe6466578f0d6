/*
 * Binds the page_modify_user_info layout, which has a RelativeLayout root, to six typed views: a
 * ClearEditText, two LinearLayouts and three TextViews. inflate builds the tree and calls bind,
 * which looks up each child in a fixed order and stores them through the private constructor. The
 * first absent child stops binding with a NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageModifyUserInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Filled from edit_group_name, and the layout must declare it as a ClearEditText or bind's cast
   * throws ClassCastException.
   */
  public final ClearEditText editGroupName;

  public final LinearLayout groupNameLayout;

  public final LinearLayout idLlEditInfo;

  public final TextView idTvEditPhoneNotice;

  public final TextView tvGroupName;

  /**
   * Uses the same id name, tv_group_name_show, as PageModifyGroupNameBinding; each bind searches
   * only the tree it is given, so the two bindings do not interfere.
   */
  public final TextView tvGroupNameShow;

  private PageModifyUserInfoBinding(RelativeLayout rootView,
      ClearEditText editGroupName, LinearLayout groupNameLayout,
      LinearLayout idLlEditInfo, TextView idTvEditPhoneNotice,
      TextView tvGroupName, TextView tvGroupNameShow) {
    this.rootView = rootView;
    this.editGroupName = editGroupName;
    this.groupNameLayout = groupNameLayout;
    this.idLlEditInfo = idLlEditInfo;
    this.idTvEditPhoneNotice = idTvEditPhoneNotice;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageModifyUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageModifyUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachToRoot is false; attaching below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_modify_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageModifyUserInfoBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // On any null lookup, break leaves this block with id still set to the failing identifier,
    // skipping the return.
    missingId: {
      id = R.id.edit_group_name;
      ClearEditText editGroupName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      LinearLayout groupNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.id_ll_edit_info;
      LinearLayout idLlEditInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlEditInfo == null) {
        break missingId;
      }

      id = R.id.id_tv_edit_phone_notice;
      TextView idTvEditPhoneNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvEditPhoneNotice == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a root of another type throws
      // ClassCastException even when all six children exist.
      return new PageModifyUserInfoBinding((RelativeLayout) rootView, editGroupName, groupNameLayout,
          idLlEditInfo, idTvEditPhoneNotice, tvGroupName, tvGroupNameShow);
    }
    // If id_tv_edit_phone_notice is absent, for example, the message ends with its name, of the
    // form package:id/id_tv_edit_phone_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
