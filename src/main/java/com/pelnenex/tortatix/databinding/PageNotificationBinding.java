/*
 * Wraps the page_notification layout, whose root is a FrameLayout, and exposes that root both
 * through getRoot and as layoutContent. bind looks up no children by id, so it cannot fail on a
 * missing id. It fails only on a null root or a root that is not a FrameLayout.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class PageNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  private PageNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNotificationBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts without error and produce a binding
    // whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the content container.
    FrameLayout layoutContent = (FrameLayout) rootView;

    // rootView and layoutContent are the same object, so changes made through either reference
    // affect one view.
    return new PageNotificationBinding((FrameLayout) rootView, layoutContent);
  }
}
