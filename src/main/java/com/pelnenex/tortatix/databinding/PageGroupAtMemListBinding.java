/*
 * Binds the page_group_at_mem_list layout, a RelativeLayout root over a ClearEditText, a ListView
 * and a TextView, to typed fields. inflate builds the tree and passes it to bind. bind resolves
 * the three ids in order and either returns a binding or throws, naming the first absent id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageGroupAtMemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup for edit_filter is assigned to this type, so a different widget under that id fails
   * with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final ClearEditText editFilter;

  @NonNull
  public final ListView listViewGroupMember;

  @NonNull
  public final TextView tvAppListEmpty;

  private PageGroupAtMemListBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editFilter, @NonNull ListView listViewGroupMember,
      @NonNull TextView tvAppListEmpty) {
    this.rootView = rootView;
    this.editFilter = editFilter;
    this.listViewGroupMember = listViewGroupMember;
    this.tvAppListEmpty = tvAppListEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupAtMemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupAtMemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with false so it only shapes the root's layout params; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_group_at_mem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupAtMemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.edit_filter;
      ClearEditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      // If edit_filter was found but this id is absent, the error names listView_group_member and
      // tv_app_list_empty is never looked up.
      id = R.id.listView_group_member;
      ListView listViewGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (listViewGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_app_list_empty;
      TextView tvAppListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListEmpty == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new PageGroupAtMemListBinding((RelativeLayout) rootView, editFilter,
          listViewGroupMember, tvAppListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
