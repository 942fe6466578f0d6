/*
 * Binds a small top bar layout whose root LinearLayout is also exposed as layoutTopOperatingBar.
 * inflate loads the layout and passes the root to bind, which looks up ic_operating and then
 * iv_close among the root's descendants and throws a NullPointerException naming the first one
 * missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewUrlTouchImageTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icOperating;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutTopOperatingBar;

  private ViewUrlTouchImageTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icOperating, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutTopOperatingBar) {
    this.rootView = rootView;
    this.icOperating = icOperating;
    this.ivClose = ivClose;
    this.layoutTopOperatingBar = layoutTopOperatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUrlTouchImageTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUrlTouchImageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_url_touch_image_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUrlTouchImageTopBarBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the missing view, e.g. R.id.iv_close
    // when only the close icon is absent.
    missingId: {
      id = R.id.ic_operating;
      ImageView icOperating = ViewBindings.findChildViewById(rootView, id);
      if (icOperating == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The bar is the root itself, so it is taken by cast rather than looked up, because
      // findChildViewById does not match the root. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutTopOperatingBar = (LinearLayout) rootView;

      return new ViewUrlTouchImageTopBarBinding((LinearLayout) rootView, icOperating, ivClose,
          layoutTopOperatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
