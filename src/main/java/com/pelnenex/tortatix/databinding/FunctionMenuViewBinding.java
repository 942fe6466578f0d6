/*
 * Binds a layout whose LinearLayout root holds a FixEventConflictViewPager and a second
 * LinearLayout, points. inflate creates the views from the layout resource and delegates to bind.
 * bind finds both children among the root's descendants, pager first. It returns a binding only
 * when both exist; otherwise it throws with the missing id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.FixEventConflictViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunctionMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixEventConflictViewPager menuViewpager;

  @NonNull
  public final LinearLayout points;

  private FunctionMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull FixEventConflictViewPager menuViewpager, @NonNull LinearLayout points) {
    this.rootView = rootView;
    this.menuViewpager = menuViewpager;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which bind requires. The addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.function_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionMenuViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout with points but no menu_viewpager breaks out on the first check with id
    // equal to R.id.menu_viewpager, so points is never searched.
    missingId: {
      id = R.id.menu_viewpager;
      FixEventConflictViewPager menuViewpager = ViewBindings.findChildViewById(rootView, id);
      if (menuViewpager == null) {
        break missingId;
      }

      id = R.id.points;
      LinearLayout points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // rootView and points are both LinearLayouts. points is the descendant found above, while
      // rootView is cast and throws ClassCastException if it is any other type.
      return new FunctionMenuViewBinding((LinearLayout) rootView, menuViewpager, points);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
