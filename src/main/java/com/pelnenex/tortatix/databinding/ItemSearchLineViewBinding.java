/*
 * Gives typed access to the item_search_line_view layout, a LinearLayout row holding a single
 * TextView. Either inflate method builds the tree and calls bind, which throws a
 * NullPointerException naming tv_search_line if that view is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchLineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchLine;

  private ItemSearchLineViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchLine) {
    this.rootView = rootView;
    this.tvSearchLine = tvSearchLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLineViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_search_line;
      TextView tvSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws a ClassCastException
      // here, after the text view lookup has already succeeded.
      return new ItemSearchLineViewBinding((LinearLayout) rootView, tvSearchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
