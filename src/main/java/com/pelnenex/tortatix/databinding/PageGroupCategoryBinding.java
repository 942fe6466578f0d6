/*
 * Gives typed access to the views of the page_group_category layout, whose root is a
 * RelativeLayout. Both inflate overloads create the tree from the layout and route it through
 * bind. bind resolves five children by id, in a fixed order, and stores them in final public
 * fields. A binding object only exists once all five were found, so its fields are never null
 * afterwards.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout idFlGroupCategoryList;

  @NonNull
  public final LinearLayout idLlGroupCategoryOperationMenu;

  @NonNull
  public final TextView idTvAddGroup;

  @NonNull
  public final TextView idTvMoveGroup;

  @NonNull
  public final TextView idTvNewSubGroupCategory;

  private PageGroupCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idFlGroupCategoryList,
      @NonNull LinearLayout idLlGroupCategoryOperationMenu, @NonNull TextView idTvAddGroup,
      @NonNull TextView idTvMoveGroup, @NonNull TextView idTvNewSubGroupCategory) {
    this.rootView = rootView;
    this.idFlGroupCategoryList = idFlGroupCategoryList;
    this.idLlGroupCategoryOperationMenu = idLlGroupCategoryOperationMenu;
    this.idTvAddGroup = idTvAddGroup;
    this.idTvMoveGroup = idTvMoveGroup;
    this.idTvNewSubGroupCategory = idTvNewSubGroupCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_group_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, so when several views are missing the message names the
    // earliest: if both id_tv_add_group and id_tv_move_group are absent, the exception reports
    // id_tv_add_group.
    missingId: {
      id = R.id.id_fl_group_category_list;
      FrameLayout idFlGroupCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (idFlGroupCategoryList == null) {
        break missingId;
      }

      id = R.id.id_ll_group_category_operation_menu;
      LinearLayout idLlGroupCategoryOperationMenu = ViewBindings.findChildViewById(rootView, id);
      if (idLlGroupCategoryOperationMenu == null) {
        break missingId;
      }

      id = R.id.id_tv_add_group;
      TextView idTvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (idTvAddGroup == null) {
        break missingId;
      }

      id = R.id.id_tv_move_group;
      TextView idTvMoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (idTvMoveGroup == null) {
        break missingId;
      }

      id = R.id.id_tv_new_sub_group_category;
      TextView idTvNewSubGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (idTvNewSubGroupCategory == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's root to be that type; otherwise this
      // throws ClassCastException.
      return new PageGroupCategoryBinding((RelativeLayout) rootView, idFlGroupCategoryList,
          idLlGroupCategoryOperationMenu, idTvAddGroup, idTvMoveGroup, idTvNewSubGroupCategory);
    }
    // Resolves the stored id to its full resource name, package and type included, so the
    // exception message identifies the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
