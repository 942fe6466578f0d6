/*
 * Inflates or wraps the large-progress layout, a RelativeLayout root holding one ProgressPieView.
 * The inflate overloads delegate to bind. bind returns a binding holding both views, or throws a
 * NullPointerException naming pv_load when the pie view is not found below the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLargeProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressPieView pvLoad;

  private ViewLargeProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressPieView pvLoad) {
    this.rootView = rootView;
    this.pvLoad = pvLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLargeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLargeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation instead of by the inflater, so the same root
    // reaches bind either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_large_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLargeProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.pv_load;
      ProgressPieView pvLoad = (ProgressPieView) ViewBindings.findChildViewById(rootView, id);
      if (pvLoad == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // the child was found.
      return new ViewLargeProgressBinding((RelativeLayout) rootView, pvLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
