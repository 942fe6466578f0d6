/*
 * Binds a layout made of a single view with no children. bind stores the root twice, as rootView
 * and as viewIndicator, and does no id lookups, so it never fails for a missing child; a null root
 * is the only case it throws on.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class WelcomeBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewIndicator;

  private WelcomeBannerIndicatorBinding(@NonNull View rootView, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBannerIndicatorBinding bind(@NonNull View rootView) {
    // This explicit check runs despite @NonNull, so a null root throws a NullPointerException with
    // the message "rootView" before any binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewIndicator is the root itself, so both fields name one view and any change made through
    // one shows through the other.
    View viewIndicator = rootView;

    return new WelcomeBannerIndicatorBinding(rootView, viewIndicator);
  }
}
