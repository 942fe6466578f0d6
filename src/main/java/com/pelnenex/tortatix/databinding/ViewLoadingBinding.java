/*
 * Inflates or wraps the loading layout, a RelativeLayout root with a title view, a prompt TextView
 * and a state background view. bind checks load_title_view, tv_prompt and view_state_bg in that
 * order, and throws a NullPointerException naming the first missing one. It builds the binding
 * only when all three exist.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods and bind does no cast for it.
   */
  @NonNull
  public final View loadTitleView;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final View viewStateBg;

  private ViewLoadingBinding(@NonNull RelativeLayout rootView, @NonNull View loadTitleView,
      @NonNull TextView tvPrompt, @NonNull View viewStateBg) {
    this.rootView = rootView;
    this.loadTitleView = loadTitleView;
    this.tvPrompt = tvPrompt;
    this.viewStateBg = viewStateBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. addView attaches the root when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.load_title_view;
      // No cast here, so a view of any type with this ID is accepted.
      View loadTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.view_state_bg;
      View viewStateBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStateBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at the end, after all three children were found.
      return new ViewLoadingBinding((RelativeLayout) rootView, loadTitleView, tvPrompt,
          viewStateBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
