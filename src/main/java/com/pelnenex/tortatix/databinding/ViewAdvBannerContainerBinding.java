/*
 * Binds the view_adv_banner_container layout: a RelativeLayout root holding a single Banner view
 * from the com.youth.banner library. inflate builds the tree and delegates to bind, which requires
 * the Banner child and, if it is absent, throws an exception naming its ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.youth.banner.Banner;

public final class ViewAdvBannerContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child looked up; if it is missing, no binding is created.
   */
  @NonNull
  public final Banner banner;

  private ViewAdvBannerContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attachment happens through
    // addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_adv_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvBannerContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type fails here rather than in the
      // lookup.
      return new ViewAdvBannerContainerBinding((RelativeLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
