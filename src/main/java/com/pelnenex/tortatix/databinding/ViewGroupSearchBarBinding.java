/*
 * Inflates or wraps the group search bar layout and exposes its ClearEditText filter field beside
 * the LinearLayout root. Both inflate overloads finish in bind. bind returns the binding when the
 * field is found under the root, and otherwise throws a NullPointerException naming the
 * edit_filter resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGroupSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editFilter;

  private ViewGroupSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editFilter) {
    this.rootView = rootView;
    this.editFilter = editFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the returned view the layout
    // root, which bind needs for its LinearLayout cast. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_group_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupSearchBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.edit_filter;
      // The cast assumes the view with this ID is a ClearEditText. A view of another type fails
      // with ClassCastException rather than the missing-view message.
      ClearEditText editFilter = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      return new ViewGroupSearchBarBinding((LinearLayout) rootView, editFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
