/*
 * Gives typed access to the six required views of the page_group_list layout under a
 * RelativeLayout root: a dismiss TextView, an operation-menu LinearLayout, an empty-state
 * LinearLayout with its TextView, another TextView and an XListView. Every creation path ends in
 * bind, which finds each view by id in field order. It builds the binding only if all six are
 * present, so the fields are non-null once constructed.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

public final class PageGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idBtGroupDismiss;

  @NonNull
  public final LinearLayout idLlGroupOperationMenu;

  @NonNull
  public final LinearLayout llGroupListEmpty;

  @NonNull
  public final TextView tvGroupListEmpty;

  @NonNull
  public final TextView tvViewGroups;

  /**
   * Typed as the project's XListView, so the view with id xlv_group_list must be that class or a
   * subclass for bind to accept it.
   */
  @NonNull
  public final XListView xlvGroupList;

  private PageGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idBtGroupDismiss, @NonNull LinearLayout idLlGroupOperationMenu,
      @NonNull LinearLayout llGroupListEmpty, @NonNull TextView tvGroupListEmpty,
      @NonNull TextView tvViewGroups, @NonNull XListView xlvGroupList) {
    this.rootView = rootView;
    this.idBtGroupDismiss = idBtGroupDismiss;
    this.idLlGroupOperationMenu = idLlGroupOperationMenu;
    this.llGroupListEmpty = llGroupListEmpty;
    this.tvGroupListEmpty = tvGroupListEmpty;
    this.tvViewGroups = tvViewGroups;
    this.xlvGroupList = xlvGroupList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root; the root still takes layout
    // parameters from parent when one is given.
    View root = inflater.inflate(R.layout.page_group_list, parent, false);
    // Attaching needs a non-null parent; with inflate(inflater) this branch is never taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the message: with ll_group_list_empty and xlv_group_list both
    // missing, the first check to fail is ll_group_list_empty, and that name is thrown.
    missingId: {
      id = R.id.id_bt_group_dismiss;
      TextView idBtGroupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (idBtGroupDismiss == null) {
        break missingId;
      }

      id = R.id.id_ll_group_operation_menu;
      LinearLayout idLlGroupOperationMenu = ViewBindings.findChildViewById(rootView, id);
      if (idLlGroupOperationMenu == null) {
        break missingId;
      }

      id = R.id.ll_group_list_empty;
      LinearLayout llGroupListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llGroupListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_group_list_empty;
      TextView tvGroupListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_view_groups;
      TextView tvViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGroups == null) {
        break missingId;
      }

      id = R.id.xlv_group_list;
      XListView xlvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (xlvGroupList == null) {
        break missingId;
      }

      // All six are found; the cast needs the root element to be a RelativeLayout.
      return new PageGroupListBinding((RelativeLayout) rootView, idBtGroupDismiss,
          idLlGroupOperationMenu, llGroupListEmpty, tvGroupListEmpty, tvViewGroups, xlvGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
