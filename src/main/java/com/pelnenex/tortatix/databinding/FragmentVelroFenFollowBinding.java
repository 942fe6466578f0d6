/*
 * Binds R.layout.fragment_media_circle_follow, whose root is a FrameLayout, to a
 * FragmentContainerView and a CommonLoadPlaceholder. Inflating always goes through bind, which
 * checks fragment_container first and load_placeholder second. On the first one missing it throws
 * a NullPointerException carrying that view's resource name, so a holder is returned only with
 * both views found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentVelroFenFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FragmentContainerView that child fragments can be placed into; this binding only holds the
   * reference and adds nothing to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  private FragmentVelroFenFollowBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull CommonLoadPlaceholder loadPlaceholder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadPlaceholder = loadPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelroFenFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelroFenFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its LayoutParams; attaching is left to the check below, so
    // the view passed to bind is the layout root.
    View root = inflater.inflate(R.layout.fragment_media_circle_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelroFenFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Lookups are scoped to rootView, so load_placeholder, an id also used by other layouts in
    // this package, resolves to this layout's view. Example: if fragment_container is absent, the
    // break comes before load_placeholder is searched.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check on the root's type and throws ClassCastException
      // if it does not match.
      return new FragmentVelroFenFollowBinding((FrameLayout) rootView, fragmentContainer,
          loadPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
