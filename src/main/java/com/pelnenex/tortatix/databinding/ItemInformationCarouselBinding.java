/*
 * Binds the item_information_carousel layout: a banner view, its indicator, and the root
 * ConstraintLayout, which is also exposed as container. inflate creates the tree and calls bind.
 * bind looks up the two banner children by id and then casts the root. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInformationCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  /**
   * Refers to the same object as rootView, the layout's root exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemInformationCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. Attaching, when asked, is
    // a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_information_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_indicator;
      BannerIndicatorLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The container is the root rather than a child, so it is cast instead of looked up.
      // findChildViewById searches only below rootView and would not match the root's own id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemInformationCarouselBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerView, container);
    }
    // id still holds whichever lookup failed, banner_indicator or banner_view, because each
    // assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
