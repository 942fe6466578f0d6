/*
 * Gives typed access to the twenty-one views of the fragment_apps_group layout, whose root is a
 * NestedScrollView. Its children include wrapper LinearLayouts and a RelativeLayout, four
 * RecyclerViews, text views, image buttons and a plain divider view. bind looks up twenty of them
 * by id in a fixed order. The twenty-first, nestedScrollview, is taken from the root itself. The
 * private constructor only stores what bind found, so a binding exists only when every lookup has
 * succeeded.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppsGroupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btManageAppsCate;

  @NonNull
  public final LinearLayout layoutEmptyView;

  /**
   * Typed as plain View, so a view of any class with id line_above_company_apps is accepted.
   */
  @NonNull
  public final View lineAboveCompanyApps;

  @NonNull
  public final LinearLayout llAllApps;

  @NonNull
  public final RelativeLayout llAllAppsCategory;

  @NonNull
  public final LinearLayout llAllAppsEditTitle;

  @NonNull
  public final LinearLayout llAllAppsTitleNormal;

  @NonNull
  public final LinearLayout llCompanyApps;

  @NonNull
  public final LinearLayout llCompanyAppsHide;

  @NonNull
  public final LinearLayout llRecentApps;

  /**
   * This view is not looked up by id. bind sets it to the root cast to NestedScrollView, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvAppsCategory;

  @NonNull
  public final RecyclerView rvCompanyApps;

  @NonNull
  public final RecyclerView rvCompanyAppsHide;

  @NonNull
  public final RecyclerView rvRecentApps;

  @NonNull
  public final TextView tvAppBlockTitle;

  @NonNull
  public final TextView tvAppsEditTitle;

  /**
   * Typed as ImageView. If the view with id tv_apps_setting_inner is a TextView or any other
   * non-ImageView class, bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvAppsSettingInner;

  @NonNull
  public final TextView tvCompanyAppsDragToChangeOrder;

  @NonNull
  public final TextView tvRecentApps;

  @NonNull
  public final LinearLayout viewManageAppsCate;

  @NonNull
  public static FragmentAppsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root is added to parent below only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_apps_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Arguments are stored as given. The constructor is private, so bind is the only way to get an
   * instance, which keeps every field non-null.
   */
  private FragmentAppsGroupBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btManageAppsCate, @NonNull LinearLayout layoutEmptyView,
      @NonNull View lineAboveCompanyApps, @NonNull LinearLayout llAllApps,
      @NonNull RelativeLayout llAllAppsCategory, @NonNull LinearLayout llAllAppsEditTitle,
      @NonNull LinearLayout llAllAppsTitleNormal, @NonNull LinearLayout llCompanyApps,
      @NonNull LinearLayout llCompanyAppsHide, @NonNull LinearLayout llRecentApps,
      @NonNull NestedScrollView nestedScrollview, @NonNull RecyclerView rvAppsCategory,
      @NonNull RecyclerView rvCompanyApps, @NonNull RecyclerView rvCompanyAppsHide,
      @NonNull RecyclerView rvRecentApps, @NonNull TextView tvAppBlockTitle,
      @NonNull TextView tvAppsEditTitle, @NonNull ImageView tvAppsSettingInner,
      @NonNull TextView tvCompanyAppsDragToChangeOrder, @NonNull TextView tvRecentApps,
      @NonNull LinearLayout viewManageAppsCate) {
    this.rootView = rootView;
    this.btManageAppsCate = btManageAppsCate;
    this.layoutEmptyView = layoutEmptyView;
    this.lineAboveCompanyApps = lineAboveCompanyApps;
    this.llAllApps = llAllApps;
    this.llAllAppsCategory = llAllAppsCategory;
    this.llAllAppsEditTitle = llAllAppsEditTitle;
    this.llAllAppsTitleNormal = llAllAppsTitleNormal;
    this.llCompanyApps = llCompanyApps;
    this.llCompanyAppsHide = llCompanyAppsHide;
    this.llRecentApps = llRecentApps;
    this.nestedScrollview = nestedScrollview;
    this.rvAppsCategory = rvAppsCategory;
    this.rvCompanyApps = rvCompanyApps;
    this.rvCompanyAppsHide = rvCompanyAppsHide;
    this.rvRecentApps = rvRecentApps;
    this.tvAppBlockTitle = tvAppBlockTitle;
    this.tvAppsEditTitle = tvAppsEditTitle;
    this.tvAppsSettingInner = tvAppsSettingInner;
    this.tvCompanyAppsDragToChangeOrder = tvCompanyAppsDragToChangeOrder;
    this.tvRecentApps = tvRecentApps;
    this.viewManageAppsCate = viewManageAppsCate;
  }

  @NonNull
  public static FragmentAppsGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // The lookup order decides which id is reported when several views are missing. For example,
    // if both ll_recent_apps and rv_recent_apps are absent, ll_recent_apps is checked first, so
    // its name goes into the message.
    missingId: {
      id = R.id.bt_manage_apps_cate;
      ImageView btManageAppsCate = ViewBindings.findChildViewById(rootView, id);
      if (btManageAppsCate == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      LinearLayout layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.line_above_company_apps;
      // Only a null result breaks out here, since a view of any class fits a View variable.
      View lineAboveCompanyApps = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveCompanyApps == null) {
        break missingId;
      }

      id = R.id.ll_all_apps;
      LinearLayout llAllApps = ViewBindings.findChildViewById(rootView, id);
      if (llAllApps == null) {
        break missingId;
      }

      id = R.id.ll_all_apps_category;
      RelativeLayout llAllAppsCategory = ViewBindings.findChildViewById(rootView, id);
      if (llAllAppsCategory == null) {
        break missingId;
      }

      id = R.id.ll_all_apps_edit_title;
      LinearLayout llAllAppsEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAllAppsEditTitle == null) {
        break missingId;
      }

      id = R.id.ll_all_apps_title_normal;
      LinearLayout llAllAppsTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (llAllAppsTitleNormal == null) {
        break missingId;
      }

      id = R.id.ll_company_apps;
      LinearLayout llCompanyApps = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyApps == null) {
        break missingId;
      }

      id = R.id.ll_company_apps_hide;
      LinearLayout llCompanyAppsHide = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyAppsHide == null) {
        break missingId;
      }

      id = R.id.ll_recent_apps;
      LinearLayout llRecentApps = ViewBindings.findChildViewById(rootView, id);
      if (llRecentApps == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged here. The cast
      // throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView nestedScrollview = (NestedScrollView) rootView;

      id = R.id.rv_apps_category;
      RecyclerView rvAppsCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvAppsCategory == null) {
        break missingId;
      }

      id = R.id.rv_company_apps;
      RecyclerView rvCompanyApps = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyApps == null) {
        break missingId;
      }

      id = R.id.rv_company_apps_hide;
      RecyclerView rvCompanyAppsHide = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyAppsHide == null) {
        break missingId;
      }

      id = R.id.rv_recent_apps;
      RecyclerView rvRecentApps = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentApps == null) {
        break missingId;
      }

      id = R.id.tv_app_block_title;
      TextView tvAppBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_apps_edit_title;
      TextView tvAppsEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_apps_setting_inner;
      // This assignment requires an ImageView, matching the field type above.
      ImageView tvAppsSettingInner = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsSettingInner == null) {
        break missingId;
      }

      id = R.id.tv_company_apps_drag_to_change_order;
      TextView tvCompanyAppsDragToChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAppsDragToChangeOrder == null) {
        break missingId;
      }

      id = R.id.tv_recent_apps;
      TextView tvRecentApps = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentApps == null) {
        break missingId;
      }

      id = R.id.view_manage_apps_cate;
      LinearLayout viewManageAppsCate = ViewBindings.findChildViewById(rootView, id);
      if (viewManageAppsCate == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and nestedScrollview end up
      // referring to the same view.
      return new FragmentAppsGroupBinding((NestedScrollView) rootView, btManageAppsCate,
          layoutEmptyView, lineAboveCompanyApps, llAllApps, llAllAppsCategory, llAllAppsEditTitle,
          llAllAppsTitleNormal, llCompanyApps, llCompanyAppsHide, llRecentApps, nestedScrollview,
          rvAppsCategory, rvCompanyApps, rvCompanyAppsHide, rvRecentApps, tvAppBlockTitle,
          tvAppsEditTitle, tvAppsSettingInner, tvCompanyAppsDragToChangeOrder, tvRecentApps,
          viewManageAppsCate);
    }
    // id still holds the value set just before the failing lookup, because every lookup assigns id
    // before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
