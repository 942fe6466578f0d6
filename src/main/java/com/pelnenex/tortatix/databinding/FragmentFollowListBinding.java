/*
 * Gives typed access to the follow list layout, a FrameLayout root with a CommonLoadPlaceholder
 * and an InterceptRecyclerView. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up load_placeholder and then recycler_view, and constructs the binding only if
 * both are found, so its fields are non-null.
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

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final InterceptRecyclerView recyclerView;

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation so that bind receives the layout root instead
    // of parent; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentFollowListBinding(@NonNull FrameLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull InterceptRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // When both views are missing, the message names load_placeholder, since the block breaks at
    // the first failed lookup and recycler_view is never searched.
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

      // The found views are passed straight to the private constructor; a root that is not a
      // FrameLayout makes the cast throw.
      return new FragmentFollowListBinding((FrameLayout) rootView, loadPlaceholder, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
