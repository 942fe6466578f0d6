/*
 * Binds the activity_public_group_search_page layout, whose root is a RelativeLayout, to a
 * RecyclerView and a no-result TextView. inflate feeds its root to bind, which finds both children
 * before constructing, so bind throws rather than return a binding missing either view.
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

public final class ActivityPublicGroupSearchPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoResult;

  private ActivityPublicGroupSearchPageBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPublicGroupSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicGroupSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout comes back rather than parent, and
    // bind can cast it.
    View root = inflater.inflate(R.layout.activity_public_group_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicGroupSearchPageBinding bind(@NonNull View rootView) {
    int id;
    // If recycler_view is missing the block breaks at once with id still on it, and tv_no_result
    // is never searched; the name of that id then goes into the exception message.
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

      return new ActivityPublicGroupSearchPageBinding((RelativeLayout) rootView, recyclerView,
          tvNoResult);
    }
    // getResourceName gives the resource name, such as one ending in id/tv_no_result, instead of
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
