/*
 * Wraps an inflated layout_base_calendar_event_page layout whose root is a LinearLayout. No child
 * views are exposed, so bind only checks for null and casts the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBaseCalendarEventPageBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutBaseCalendarEventPageBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBaseCalendarEventPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBaseCalendarEventPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; it is attached only on request and must then be non-null.
    View root = inflater.inflate(R.layout.layout_base_calendar_event_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBaseCalendarEventPageBinding bind(View rootView) {
    // With no children to look up, the root itself is the only thing bind can check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new LayoutBaseCalendarEventPageBinding((LinearLayout) rootView);
  }
}
