/*
 * Wraps the banner_item_indicator layout, whose root view is itself the indicator, so both fields
 * refer to the same view and bind performs no ID lookups. The inflate overloads inflate the layout
 * detached, attach it to the parent if asked, and pass the root to bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class BannerItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewIndicator;

  private BannerItemIndicatorBinding(@NonNull View rootView, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since the indicator is the root, bind works on whatever view this inflate returns, with no
    // child IDs to check.
    View root = inflater.inflate(R.layout.banner_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemIndicatorBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind can report, since there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewIndicator and rootView are the same object, so changes made through either field affect
    // the same view.
    View viewIndicator = rootView;

    return new BannerItemIndicatorBinding(rootView, viewIndicator);
  }
}
