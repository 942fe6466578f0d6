/*
 * Builds a typed view holder over the page_todo_show_read_member_list layout. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up the read and unread
 * title TextViews, the tab indicator View and the ViewPager, and stores them with the root in
 * final fields. Callers then reach those children through the fields and place the LinearLayout
 * returned by getRoot. A binding exists only once all four lookups have succeeded; otherwise bind
 * throws.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageTodoShowReadMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvReadTitle;

  @NonNull
  public final TextView idTvUnreadTitle;

  @NonNull
  public final View idViewTabIndicator;

  @NonNull
  public final ViewPager idVpReadContent;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private PageTodoShowReadMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvReadTitle, @NonNull TextView idTvUnreadTitle,
      @NonNull View idViewTabIndicator, @NonNull ViewPager idVpReadContent) {
    this.rootView = rootView;
    this.idTvReadTitle = idTvReadTitle;
    this.idTvUnreadTitle = idTvUnreadTitle;
    this.idViewTabIndicator = idViewTabIndicator;
    this.idVpReadContent = idVpReadContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTodoShowReadMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTodoShowReadMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_todo_show_read_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTodoShowReadMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.id_tv_read_title;
      TextView idTvReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvReadTitle == null) {
        break missingId;
      }

      id = R.id.id_tv_unread_title;
      TextView idTvUnreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvUnreadTitle == null) {
        break missingId;
      }

      id = R.id.id_view_tab_indicator;
      View idViewTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idViewTabIndicator == null) {
        break missingId;
      }

      id = R.id.id_vp_read_content;
      ViewPager idVpReadContent = ViewBindings.findChildViewById(rootView, id);
      if (idVpReadContent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new PageTodoShowReadMemberListBinding((LinearLayout) rootView, idTvReadTitle,
          idTvUnreadTitle, idViewTabIndicator, idVpReadContent);
    }
    // If only id_view_tab_indicator is absent, id still holds R.id.id_view_tab_indicator here, and
    // the message ends with its full resource name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
