/*
 * Wraps the camera layout, whose root is itself a single TextView, so callers get that view
 * through a typed field instead of a lookup. Both inflate overloads build the view and pass it to
 * bind, which checks for null and casts. After that, getRoot and tvCameraVc return the same
 * object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class ViewCameraBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCameraVc;

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is left to the
    // next step, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvCameraVc = (TextView) rootView;

    return new ViewCameraBinding((TextView) rootView, tvCameraVc);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ViewCameraBinding(@NonNull TextView rootView, @NonNull TextView tvCameraVc) {
    this.rootView = rootView;
    this.tvCameraVc = tvCameraVc;
  }
}
