/*
 * Wraps the views of the search_head layout in typed, non-null fields. Each inflate overload
 * inflates the layout and passes the root to bind, which finds the required children by id and
 * feeds them, with the root, to the private constructor. bind also works on a view inflated
 * elsewhere. A missing child makes bind throw a NullPointerException naming it, so no instance is
 * built with gaps.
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

public final class SearchHeadBinding implements ViewBinding {
  /**
   * Same object as layoutHead, since bind uses the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivSeeAll;

  @NonNull
  public final TextView ivTitleName;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSeeAll;

  private SearchHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView ivSeeAll,
      @NonNull TextView ivTitleName, @NonNull LinearLayout layoutHead,
      @NonNull LinearLayout layoutSeeAll) {
    this.rootView = rootView;
    this.ivSeeAll = ivSeeAll;
    this.ivTitleName = ivTitleName;
    this.layoutHead = layoutHead;
    this.layoutSeeAll = layoutSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeadBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_see_all;
      TextView ivSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.iv_title_name;
      TextView ivTitleName = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleName == null) {
        break missingId;
      }

      // Child lookups search below the root, so the root's own id is served by casting it. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutHead = (LinearLayout) rootView;

      id = R.id.layout_see_all;
      LinearLayout layoutSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeAll == null) {
        break missingId;
      }

      return new SearchHeadBinding((LinearLayout) rootView, ivSeeAll, ivTitleName, layoutHead,
          layoutSeeAll);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
