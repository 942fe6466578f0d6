/*
 * Binds the page_select_sys_background layout's LinearLayout root, a GridView and a divider View.
 * inflate passes the new root to bind, which requires both ids. The binding is built only when
 * both are found; otherwise bind throws a NullPointerException naming the missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSelectSysBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView idGvSelectSysBg;

  /**
   * Kept as a plain View; the divider is found by id like the GridView, and its absence fails bind
   * just the same.
   */
  @NonNull
  public final View idViewTeamDriveStartDivider;

  private PageSelectSysBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull GridView idGvSelectSysBg, @NonNull View idViewTeamDriveStartDivider) {
    this.rootView = rootView;
    this.idGvSelectSysBg = idGvSelectSysBg;
    this.idViewTeamDriveStartDivider = idViewTeamDriveStartDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectSysBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectSysBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view this layout's own root, so bind searches and casts the right
    // tree; parent only feeds layout params.
    View root = inflater.inflate(R.layout.page_select_sys_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectSysBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If id_gv_select_sys_bg is missing, the block exits before the divider is searched, so only
    // the first absent id is ever reported.
    missingId: {
      id = R.id.id_gv_select_sys_bg;
      GridView idGvSelectSysBg = ViewBindings.findChildViewById(rootView, id);
      if (idGvSelectSysBg == null) {
        break missingId;
      }

      id = R.id.id_view_team_drive_start_divider;
      View idViewTeamDriveStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewTeamDriveStartDivider == null) {
        break missingId;
      }

      return new PageSelectSysBackgroundBinding((LinearLayout) rootView, idGvSelectSysBg,
          idViewTeamDriveStartDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
