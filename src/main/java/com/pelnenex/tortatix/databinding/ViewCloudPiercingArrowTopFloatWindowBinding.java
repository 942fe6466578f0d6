/*
 * Binds R.layout.view_cloud_piercing_arrow_top_float_window, whose root is itself a
 * CardSlidePanel. bind does no id lookups and exposes that one root twice, through getRoot and
 * through cardItemContent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.cloudpiercingarrow.cardpanel.CardSlidePanel;

public final class ViewCloudPiercingArrowTopFloatWindowBinding implements ViewBinding {
  @NonNull
  private final CardSlidePanel rootView;

  /**
   * The same object as rootView, since bind fills both from the one cast.
   */
  @NonNull
  public final CardSlidePanel cardItemContent;

  private ViewCloudPiercingArrowTopFloatWindowBinding(@NonNull CardSlidePanel rootView,
      @NonNull CardSlidePanel cardItemContent) {
    this.rootView = rootView;
    this.cardItemContent = cardItemContent;
  }

  @Override
  @NonNull
  public CardSlidePanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudPiercingArrowTopFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudPiercingArrowTopFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the CardSlidePanel root and not parent, which
    // the cast in bind depends on.
    View root = inflater.inflate(R.layout.view_cloud_piercing_arrow_top_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudPiercingArrowTopFloatWindowBinding bind(@NonNull View rootView) {
    // An explicit null check, because with no findChildViewById call nothing else here would
    // reject a null root; casting null succeeds silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    CardSlidePanel cardItemContent = (CardSlidePanel) rootView;

    return new ViewCloudPiercingArrowTopFloatWindowBinding((CardSlidePanel) rootView,
        cardItemContent);
  }
}
