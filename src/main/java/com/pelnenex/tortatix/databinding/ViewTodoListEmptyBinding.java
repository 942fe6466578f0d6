/*
 * Binds the empty-list placeholder layout. No child views are referenced from code, so the binding
 * holds only its RelativeLayout root. bind skips id lookups and only guards against null before
 * casting.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Description：无数据的时侯，提示界面
 */
public final class ViewTodoListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewTodoListEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodoListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodoListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root, which requires a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_todo_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodoListEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, because casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTodoListEmptyBinding((RelativeLayout) rootView);
  }
}
