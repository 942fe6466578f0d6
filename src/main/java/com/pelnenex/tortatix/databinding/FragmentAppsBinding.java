/*
 * Gives typed access to the views of the fragment_apps layout, whose RelativeLayout root holds a
 * FrameLayout list container, a NestedScrollView, a PtrClassicFrameLayout and an
 * AdvBannerContainer. inflate creates the layout and hands its root to bind. bind looks up the
 * four children in a fixed order and stops at the first one it cannot find. Every field is final
 * and is set once by the private constructor, so a caller gets either a complete binding or an
 * exception.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.advbanner.AdvBannerContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAppListContainer;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final PtrClassicFrameLayout ptrFrame;

  @NonNull
  public final AdvBannerContainer rlAdvBannerContainer;

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. It is added to parent below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAppListContainer, @NonNull NestedScrollView nestedScrollview,
      @NonNull PtrClassicFrameLayout ptrFrame, @NonNull AdvBannerContainer rlAdvBannerContainer) {
    this.rootView = rootView;
    this.flAppListContainer = flAppListContainer;
    this.nestedScrollview = nestedScrollview;
    this.ptrFrame = ptrFrame;
    this.rlAdvBannerContainer = rlAdvBannerContainer;
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in the order fl_app_list_container, nested_scrollview, ptr_frame,
    // rl_adv_banner_container. For example, if the first two are found but ptr_frame is not, id
    // still holds ptr_frame when the block breaks, and that name is reported.
    missingId: {
      id = R.id.fl_app_list_container;
      FrameLayout flAppListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAppListContainer == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.ptr_frame;
      PtrClassicFrameLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
      if (ptrFrame == null) {
        break missingId;
      }

      id = R.id.rl_adv_banner_container;
      // AdvBannerContainer is a view class of this app. If a view with this id has any other
      // class, the assignment throws ClassCastException.
      AdvBannerContainer rlAdvBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvBannerContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAppsBinding((RelativeLayout) rootView, flAppListContainer,
          nestedScrollview, ptrFrame, rlAdvBannerContainer);
    }
    // getResourceName returns the full resource name (package, type and entry) of the id that
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
