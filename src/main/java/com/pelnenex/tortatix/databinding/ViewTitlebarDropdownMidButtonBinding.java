/*
 * Binds the title bar dropdown middle button: a LinearLayout root holding a drop-down ImageView
 * and a TextView for the selected title. Both inflate overloads end in bind. bind looks up the two
 * children in order and stops at the first one missing, throwing a NullPointerException that names
 * it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：自动绑定
 */
public final class ViewTitlebarDropdownMidButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final TextView tvSelectTitle;

  private ViewTitlebarDropdownMidButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDropDown, @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarDropdownMidButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarDropdownMidButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root. The addView below attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_titlebar_dropdown_mid_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarDropdownMidButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If ivDropDown is found but tvSelectTitle is not, id
    // holds R.id.tv_select_title at the break, and the message names tv_select_title.
    missingId: {
      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewTitlebarDropdownMidButtonBinding((LinearLayout) rootView, ivDropDown,
          tvSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
