/*
 * Wraps the ScrollView root of the layout R.layout.page_create_todo_flow and exposes no child
 * views; inflate inflates that layout, optionally adds it to a parent, and bind wraps the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

public final class PageCreateVelvaLiaBinding implements ViewBinding {
  private final ScrollView rootView;

  private PageCreateVelvaLiaBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PageCreateVelvaLiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCreateVelvaLiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ScrollView root instead of parent; attaching goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_create_todo_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCreateVelvaLiaBinding bind(View rootView) {
    // A null root throws at once, while a non-null root that is not a ScrollView throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageCreateVelvaLiaBinding((ScrollView) rootView);
  }
}
