/*
 * Inflates or wraps the group-list header layout, whose only required child is an included layout
 * bound through IncludeGroupCreateTypeFilterBinding. bind finds the include's root by ID and hands
 * it to that class's bind, so the header exposes the nested binding rather than a plain view. A
 * missing include root raises a NullPointerException here.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGroupListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeGroupCreateTypeFilterBinding layoutGroupCreateTypeFilter;

  private ViewGroupListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeGroupCreateTypeFilterBinding layoutGroupCreateTypeFilter) {
    this.rootView = rootView;
    this.layoutGroupCreateTypeFilter = layoutGroupCreateTypeFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_group_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupListHeadBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_group_create_type_filter;
      // Kept as a plain View with no cast; only the nested bind below reads its contents.
      View layoutGroupCreateTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupCreateTypeFilter == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so only the null check above leads
      // to this method's own message.
      IncludeGroupCreateTypeFilterBinding binding_layoutGroupCreateTypeFilter = IncludeGroupCreateTypeFilterBinding.bind(layoutGroupCreateTypeFilter);

      return new ViewGroupListHeadBinding((LinearLayout) rootView, binding_layoutGroupCreateTypeFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
