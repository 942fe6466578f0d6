/*
 * Wraps the page_head_show layout, whose root is a RelativeLayout, exposing its two PhotoView
 * children. The inflate overloads inflate that layout and hand the root to bind. bind finds both
 * PhotoViews by id and throws, naming the missing one, if either cannot be found. Every reference
 * is set once in the private constructor.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

public final class PageHeadShowBinding implements ViewBinding {
  /**
   * RelativeLayout root, returned typed by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView touchDefaultimageview;

  @NonNull
  public final PhotoView touchImageview;

  private PageHeadShowBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView touchDefaultimageview, @NonNull PhotoView touchImageview) {
    this.rootView = rootView;
    this.touchDefaultimageview = touchDefaultimageview;
    this.touchImageview = touchImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHeadShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHeadShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so parent here only supplies
    // layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_head_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHeadShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // touch_defaultimageview is checked first, so it is the one reported when both PhotoViews are
    // absent.
    missingId: {
      id = R.id.touch_defaultimageview;
      PhotoView touchDefaultimageview = ViewBindings.findChildViewById(rootView, id);
      if (touchDefaultimageview == null) {
        break missingId;
      }

      id = R.id.touch_imageview;
      PhotoView touchImageview = ViewBindings.findChildViewById(rootView, id);
      if (touchImageview == null) {
        break missingId;
      }

      // Both PhotoViews exist at this point. The root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new PageHeadShowBinding((RelativeLayout) rootView, touchDefaultimageview,
          touchImageview);
    }
    // id still holds the lookup that came back null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
