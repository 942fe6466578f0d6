/*
 * Binds the group category list layout, a RelativeLayout root holding a TextView and an XListView.
 * inflate produces the root and delegates to bind, which resolves tv_group_category_list_empty and
 * then xlistview_group below it. The private constructor is reached only when both are present;
 * otherwise a NullPointerException names the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

public final class FragmentGroupCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroupCategoryListEmpty;

  @NonNull
  public final XListView xlistviewGroup;

  @NonNull
  public static FragmentGroupCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root while still using parent for layout
    // params; the explicit addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_group_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentGroupCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGroupCategoryListEmpty, @NonNull XListView xlistviewGroup) {
    this.rootView = rootView;
    this.tvGroupCategoryListEmpty = tvGroupCategoryListEmpty;
    this.xlistviewGroup = xlistviewGroup;
  }

  @NonNull
  public static FragmentGroupCategoryListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order decides which view is reported: with only xlistview_group missing, the first
    // check passes, the second breaks, and id holds R.id.xlistview_group.
    missingId: {
      id = R.id.tv_group_category_list_empty;
      TextView tvGroupCategoryListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCategoryListEmpty == null) {
        break missingId;
      }

      id = R.id.xlistview_group;
      XListView xlistviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewGroup == null) {
        break missingId;
      }

      return new FragmentGroupCategoryListBinding((RelativeLayout) rootView,
          tvGroupCategoryListEmpty, xlistviewGroup);
    }
    // The message is built from the resource name rather than the raw int, so it reads as a
    // readable layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
