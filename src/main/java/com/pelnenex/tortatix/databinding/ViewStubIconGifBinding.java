/*
 * Binds a layout whose root is itself the icon ImageView, so there is no child lookup and no
 * missing-id path. rootView and gifIcon hold the same object. bind only rejects null and casts.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Description：代表GIF格式的ICON
 */
public final class ViewStubIconGifBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView gifIcon;

  private ViewStubIconGifBinding(@NonNull ImageView rootView, @NonNull ImageView gifIcon) {
    this.rootView = rootView;
    this.gifIcon = gifIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubIconGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubIconGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. addView attaches the root and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_icon_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubIconGifBinding bind(@NonNull View rootView) {
    // No id lookup touches rootView before the cast, and casting null never throws, so without
    // this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewStubIconGifBinding((ImageView) rootView, (ImageView) rootView);
  }
}
