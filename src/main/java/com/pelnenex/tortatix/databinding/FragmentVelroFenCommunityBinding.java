/*
 * Binds R.layout.fragment_media_circle_community, whose root must be a FrameLayout, to a
 * CommonLoadPlaceholder and an InterceptRecyclerView. Both inflate overloads end in bind, which
 * looks up the placeholder first and the list second. bind throws a NullPointerException naming
 * the first id it cannot find, so a holder exists only with both views present.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.InterceptRecyclerView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentVelroFenCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final InterceptRecyclerView recyclerView;

  private FragmentVelroFenCommunityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull InterceptRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the FrameLayout itself, so callers can add or reorder children of the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelroFenCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelroFenCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater, so the returned view is always the layout
    // root that bind expects; a requested attach is done with addView afterwards.
    View root = inflater.inflate(R.layout.fragment_media_circle_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelroFenCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // When load_placeholder is missing, the error names it even if recycler_view is absent too,
    // because the second lookup never runs.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      InterceptRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a tree whose root is not a
      // FrameLayout.
      return new FragmentVelroFenCommunityBinding((FrameLayout) rootView, loadPlaceholder,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
