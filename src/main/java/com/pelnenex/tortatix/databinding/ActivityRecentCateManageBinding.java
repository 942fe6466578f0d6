/*
 * Binds the activity_recent_cate_manage layout and exposes eight child views beneath a
 * RelativeLayout root. Two of those are RecyclerViews told apart only by their ids, one for the
 * hide list and one for the show list. inflate produces the tree, bind resolves each view in
 * order, and the private constructor runs only when none is missing. getRoot returns the same root
 * that bind started from.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecentCateManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idBtRecentCateManageAdd;

  @NonNull
  public final ImageView idIvCateManageBack;

  @NonNull
  public final LinearLayout idLlCateManageBottomBar;

  @NonNull
  public final RelativeLayout idRlCateManageTopBar;

  /**
   * Separate from idRvCateManageMemberShowList and resolved by its own id, so swapping the two ids
   * in the layout would swap which list each field refers to.
   */
  @NonNull
  public final RecyclerView idRvCateManageMemberHideList;

  @NonNull
  public final RecyclerView idRvCateManageMemberShowList;

  @NonNull
  public final TextView idTvCateHideName;

  @NonNull
  public final TextView idTvCateShowName;

  /**
   * Receives views that bind has already resolved, and keeps them as the same objects, with no
   * checks.
   */
  private ActivityRecentCateManageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idBtRecentCateManageAdd, @NonNull ImageView idIvCateManageBack,
      @NonNull LinearLayout idLlCateManageBottomBar, @NonNull RelativeLayout idRlCateManageTopBar,
      @NonNull RecyclerView idRvCateManageMemberHideList,
      @NonNull RecyclerView idRvCateManageMemberShowList, @NonNull TextView idTvCateHideName,
      @NonNull TextView idTvCateShowName) {
    this.rootView = rootView;
    this.idBtRecentCateManageAdd = idBtRecentCateManageAdd;
    this.idIvCateManageBack = idIvCateManageBack;
    this.idLlCateManageBottomBar = idLlCateManageBottomBar;
    this.idRlCateManageTopBar = idRlCateManageTopBar;
    this.idRvCateManageMemberHideList = idRvCateManageMemberHideList;
    this.idRvCateManageMemberShowList = idRvCateManageMemberShowList;
    this.idTvCateHideName = idTvCateHideName;
    this.idTvCateShowName = idTvCateShowName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentCateManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentCateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that the returned view is the layout root, not the parent.
    // Attachment, if any, happens next.
    View root = inflater.inflate(R.layout.activity_recent_cate_manage, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentCateManageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id naming the failed view.
    // Example: with id_rv_cate_manage_member_show_list absent, the first five views resolve, id
    // holds that list's id, and the two name labels are never looked up.
    missingId: {
      id = R.id.id_bt_recent_cate_manage_add;
      // Only descendants of rootView are searched, and a miss returns null rather than throwing.
      TextView idBtRecentCateManageAdd = ViewBindings.findChildViewById(rootView, id);
      if (idBtRecentCateManageAdd == null) {
        break missingId;
      }

      id = R.id.id_iv_cate_manage_back;
      ImageView idIvCateManageBack = ViewBindings.findChildViewById(rootView, id);
      if (idIvCateManageBack == null) {
        break missingId;
      }

      id = R.id.id_ll_cate_manage_bottom_bar;
      LinearLayout idLlCateManageBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (idLlCateManageBottomBar == null) {
        break missingId;
      }

      id = R.id.id_rl_cate_manage_top_bar;
      RelativeLayout idRlCateManageTopBar = ViewBindings.findChildViewById(rootView, id);
      if (idRlCateManageTopBar == null) {
        break missingId;
      }

      id = R.id.id_rv_cate_manage_member_hide_list;
      RecyclerView idRvCateManageMemberHideList = ViewBindings.findChildViewById(rootView, id);
      if (idRvCateManageMemberHideList == null) {
        break missingId;
      }

      id = R.id.id_rv_cate_manage_member_show_list;
      RecyclerView idRvCateManageMemberShowList = ViewBindings.findChildViewById(rootView, id);
      if (idRvCateManageMemberShowList == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_hide_name;
      TextView idTvCateHideName = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateHideName == null) {
        break missingId;
      }

      id = R.id.id_tv_cate_show_name;
      TextView idTvCateShowName = ViewBindings.findChildViewById(rootView, id);
      if (idTvCateShowName == null) {
        break missingId;
      }

      // The constructor runs only once all eight views are found. The RelativeLayout cast throws
      // if the layout root has another type.
      return new ActivityRecentCateManageBinding((RelativeLayout) rootView, idBtRecentCateManageAdd,
          idIvCateManageBack, idLlCateManageBottomBar, idRlCateManageTopBar,
          idRvCateManageMemberHideList, idRvCateManageMemberShowList, idTvCateHideName,
          idTvCateShowName);
    }
    // Turns the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
