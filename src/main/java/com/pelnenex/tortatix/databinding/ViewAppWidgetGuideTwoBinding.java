/*
 * Wraps the view_app_widget_guide_two layout, which has a LinearLayout root and no bound children.
 * inflate builds the tree and optionally attaches it to a parent. bind then casts the root into
 * the binding, which returns it through getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class ViewAppWidgetGuideTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAppWidgetGuideTwoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppWidgetGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppWidgetGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_widget_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppWidgetGuideTwoBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the parameter name, since the annotation is not enforced when
    // the method runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only failure besides null is a root that is not a
    // LinearLayout.
    return new ViewAppWidgetGuideTwoBinding((LinearLayout) rootView);
  }
}
