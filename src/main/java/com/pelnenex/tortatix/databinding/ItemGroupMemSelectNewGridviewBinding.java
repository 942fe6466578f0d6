/*
 * Binds the item_group_mem_select_new_gridview layout, a LinearLayout root with one member-name
 * TextView. inflate builds the view tree and delegates to bind, which finds that TextView or
 * throws a NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemGroupMemSelectNewGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupMemberName;

  @NonNull
  public static ItemGroupMemSelectNewGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemSelectNewGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the layout root; when
    // attachToParent is true the root is added to parent here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_mem_select_new_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemGroupMemSelectNewGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupMemberName) {
    this.rootView = rootView;
    this.tvGroupMemberName = tvGroupMemberName;
  }

  @NonNull
  public static ItemGroupMemSelectNewGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_group_member_name;
      TextView tvGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemGroupMemSelectNewGridviewBinding((LinearLayout) rootView, tvGroupMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
