/*
 * Inflates or wraps the photo-preview layout, a FrameLayout root holding a PhotoView from the
 * PhotoView library. bind requires only iv_content_vpp. The layout field is the root itself, so
 * layout and getRoot return the same FrameLayout object. A missing PhotoView raises a
 * NullPointerException naming its resource ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPhotopreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivContentVpp;

  /**
   * The same object as rootView, exposed under a public field name.
   */
  @NonNull
  public final FrameLayout layout;

  private ViewPhotopreviewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivContentVpp,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.ivContentVpp = ivContentVpp;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching is left to addView, so bind gets the
    // FrameLayout root.
    View root = inflater.inflate(R.layout.view_photopreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotopreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_content_vpp;
      PhotoView ivContentVpp = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentVpp == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root. A root that is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout layout = (FrameLayout) rootView;

      return new ViewPhotopreviewBinding((FrameLayout) rootView, ivContentVpp, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
