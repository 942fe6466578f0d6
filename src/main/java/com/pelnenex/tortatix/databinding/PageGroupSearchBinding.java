/*
 * Binds the page_group_search layout, whose root is a RelativeLayout, to a RecyclerView and a
 * TextView. The inflate overloads inflate the layout and call bind. bind looks up both views by id
 * and throws, naming the first one missing, if either is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageGroupSearchBinding implements ViewBinding {
  /**
   * The root held for getRoot; it is cast to RelativeLayout during bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoResult;

  private PageGroupSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container-specific layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only decides the layout params, and the addView
    // below attaches only when asked. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.page_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If recycler_view is missing, the break comes before tv_no_result is searched, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a RelativeLayout fails this
      // cast.
      return new PageGroupSearchBinding((RelativeLayout) rootView, recyclerView, tvNoResult);
    }
    // Turns the remembered id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
