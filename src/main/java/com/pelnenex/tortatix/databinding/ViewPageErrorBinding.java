/*
 * Inflates or wraps the page-error layout: a RelativeLayout root with a reload Button, a nested
 * RelativeLayout, a LinearLayout and a title view. bind looks these up as btn_reload, errorLayout,
 * layout_reload and load_title_view, in that order, and throws a NullPointerException naming the
 * first one missing. Each view found is cast to its field type, so a view of another type with the
 * right ID fails with ClassCastException instead. The private constructor stores all five
 * references once, in final fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPageErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReload;

  /**
   * A RelativeLayout found below the root, so it is a different object from rootView even though
   * both share that type.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final LinearLayout layoutReload;

  @NonNull
  public final View loadTitleView;

  private ViewPageErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReload,
      @NonNull RelativeLayout errorLayout, @NonNull LinearLayout layoutReload,
      @NonNull View loadTitleView) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.errorLayout = errorLayout;
    this.layoutReload = layoutReload;
    this.loadTitleView = loadTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the root and not the parent comes back. addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_page_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageErrorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_reload;
      Button btnReload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.layout_reload;
      LinearLayout layoutReload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReload == null) {
        break missingId;
      }

      id = R.id.load_title_view;
      // Left without a cast, so any view type is accepted under this ID.
      View loadTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleView == null) {
        break missingId;
      }

      return new ViewPageErrorBinding((RelativeLayout) rootView, btnReload, errorLayout,
          layoutReload, loadTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
