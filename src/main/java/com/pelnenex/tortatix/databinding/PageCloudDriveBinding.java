/*
 * Binds the page_cloud_drive layout: a bottom info row, a capacity text, a forward text with its
 * divider, an empty-list text and an XListView, all under a RelativeLayout root. The two inflate
 * overloads build the layout and pass its root to bind, and bind can also be used alone on an
 * already inflated tree. bind resolves six ids in order and creates the binding only when all are
 * present, so no field of a returned binding is null.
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

public final class PageCloudDriveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlBottomInfo;

  @NonNull
  public final TextView idTvClodDriveCapacity;

  @NonNull
  public final TextView idTvForward;

  /**
   * Declared as plain View, so any view class under this id passes the lookup in bind without a
   * cast failure.
   */
  @NonNull
  public final View idViewForwardDivider;

  @NonNull
  public final TextView tvCloudDriveListEmpty;

  /**
   * A custom list class. bind only finds it and does no setup, so adapter and listener wiring is
   * left to the caller.
   */
  @NonNull
  public final XListView xlvCloudDriveList;

  /**
   * Private, so a binding exists only after bind has checked all six views.
   */
  private PageCloudDriveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idLlBottomInfo, @NonNull TextView idTvClodDriveCapacity,
      @NonNull TextView idTvForward, @NonNull View idViewForwardDivider,
      @NonNull TextView tvCloudDriveListEmpty, @NonNull XListView xlvCloudDriveList) {
    this.rootView = rootView;
    this.idLlBottomInfo = idLlBottomInfo;
    this.idTvClodDriveCapacity = idTvClodDriveCapacity;
    this.idTvForward = idTvForward;
    this.idViewForwardDivider = idViewForwardDivider;
    this.tvCloudDriveListEmpty = tvCloudDriveListEmpty;
    this.xlvCloudDriveList = xlvCloudDriveList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCloudDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCloudDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params during inflation, but attaching is deferred to addView so
    // that bind receives the inflated RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.page_cloud_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCloudDriveBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // Lookups run in the order below, and the first null exits. For example, if id_tv_forward is
    // missing, id ends as R.id.id_tv_forward and the two views found before it are discarded.
    missingId: {
      id = R.id.id_ll_bottom_info;
      LinearLayout idLlBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (idLlBottomInfo == null) {
        break missingId;
      }

      id = R.id.id_tv_clod_drive_capacity;
      TextView idTvClodDriveCapacity = ViewBindings.findChildViewById(rootView, id);
      if (idTvClodDriveCapacity == null) {
        break missingId;
      }

      id = R.id.id_tv_forward;
      TextView idTvForward = ViewBindings.findChildViewById(rootView, id);
      if (idTvForward == null) {
        break missingId;
      }

      id = R.id.id_view_forward_divider;
      View idViewForwardDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewForwardDivider == null) {
        break missingId;
      }

      id = R.id.tv_cloud_drive_list_empty;
      TextView tvCloudDriveListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDriveListEmpty == null) {
        break missingId;
      }

      id = R.id.xlv_cloud_drive_list;
      // The result is cast to XListView on assignment, so a different view class under this id
      // throws ClassCastException here.
      XListView xlvCloudDriveList = ViewBindings.findChildViewById(rootView, id);
      if (xlvCloudDriveList == null) {
        break missingId;
      }

      // All lookups succeeded. A root that is not a RelativeLayout still fails here with
      // ClassCastException.
      return new PageCloudDriveBinding((RelativeLayout) rootView, idLlBottomInfo,
          idTvClodDriveCapacity, idTvForward, idViewForwardDivider, tvCloudDriveListEmpty,
          xlvCloudDriveList);
    }
    // Only reached by a break. id is the failed lookup's resource id, and its full name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
