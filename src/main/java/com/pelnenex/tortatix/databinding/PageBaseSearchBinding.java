/*
 * Binds the search page layout: the root, a RecyclerView and a no-result TextView. inflate defers
 * to bind, which finds the two children by id and throws a NullPointerException naming the first
 * one missing.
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

public final class PageBaseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout idRlSearchRootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoResult;

  private PageBaseSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idRlSearchRootLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.idRlSearchRootLayout = idRlSearchRootLayout;
    this.recyclerView = recyclerView;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what comes back; parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.page_base_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    missingId: {
      // Taken from the root by cast instead of a search, because findChildViewById looks only
      // among the root's descendants. A root of another type fails here with ClassCastException
      // before any lookup runs.
      RelativeLayout idRlSearchRootLayout = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new PageBaseSearchBinding((RelativeLayout) rootView, idRlSearchRootLayout,
          recyclerView, tvNoResult);
    }
    // Only the two child lookups can land here; if recyclerView is absent the message ends with
    // :id/recyclerView after the package name, and tv_no_result is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
