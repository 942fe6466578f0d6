/*
 * Binds the view_search_layout layout, whose RelativeLayout root holds one search TextView. The
 * inflate overloads build the tree and forward the root to bind. bind reuses the root as
 * layoutSearch and looks up the TextView, throwing with its resource name if it is absent.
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

public final class ViewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, filled from the root by bind.
   */
  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final TextView tvSearch;

  private ViewSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup and before id is set. The compiler accepts this because
      // the only break follows the assignment of id, so id is definitely assigned when the throw
      // runs. A wrong root type fails here with ClassCastException.
      RelativeLayout layoutSearch = (RelativeLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ViewSearchLayoutBinding((RelativeLayout) rootView, layoutSearch, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
