/*
 * Wraps the page_work_status_list layout, whose single required child is a RecyclerView. inflate
 * creates the tree and passes it to bind, which finds the RecyclerView and stores it with the
 * RelativeLayout root. Callers use the field to reach the list and getRoot to show the page.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageWorkStatusListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRvWorkStatusList;

  private PageWorkStatusListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRvWorkStatusList) {
    this.rootView = rootView;
    this.idRvWorkStatusList = idRvWorkStatusList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWorkStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWorkStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.page_work_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWorkStatusListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.id_rv_work_status_list;
      RecyclerView idRvWorkStatusList = ViewBindings.findChildViewById(rootView, id);
      if (idRvWorkStatusList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new PageWorkStatusListBinding((RelativeLayout) rootView, idRvWorkStatusList);
    }
    // Reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
