/*
 * Binds the search_list_foot_view layout, whose LinearLayout root also serves as layoutSearchMore,
 * and its single tv_search_more child. The inflate overloads inflate the layout and call bind.
 * bind casts the root, looks up the text view, and throws a NullPointerException naming
 * tv_search_more if it is absent.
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

public final class SearchListFootViewBinding implements ViewBinding {
  /**
   * Same object as layoutSearchMore.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchMore;

  @NonNull
  public final TextView tvSearchMore;

  private SearchListFootViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearchMore, @NonNull TextView tvSearchMore) {
    this.rootView = rootView;
    this.layoutSearchMore = layoutSearchMore;
    this.tvSearchMore = tvSearchMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below on request and then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.search_list_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListFootViewBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException even
    // when tv_search_more exists. Child lookups search below the root, which is why the root's own
    // id is not looked up.
    LinearLayout layoutSearchMore = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_search_more;
      TextView tvSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      return new SearchListFootViewBinding((LinearLayout) rootView, layoutSearchMore, tvSearchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
