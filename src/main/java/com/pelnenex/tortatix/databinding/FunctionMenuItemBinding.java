/*
 * Binds a layout whose LinearLayout root contains a TextView and an ImageView. inflate builds the
 * views from the layout resource and passes the root to bind. bind searches for the two children
 * and stores them, together with the root, as final fields. llMenu is not looked up; it is the
 * root itself, so llMenu and getRoot() return the same object.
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

public final class FunctionMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView functionItemTextView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than searching the
   * descendants.
   */
  @NonNull
  public final LinearLayout llMenu;

  private FunctionMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView functionItemTextView, @NonNull ImageView ivMenu,
      @NonNull LinearLayout llMenu) {
    this.rootView = rootView;
    this.functionItemTextView = functionItemTextView;
    this.ivMenu = ivMenu;
    this.llMenu = llMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    View root = inflater.inflate(R.layout.function_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing function_item_text_view breaks out before iv_menu is searched. The message then
    // names the text view's id, even if both views are absent.
    missingId: {
      id = R.id.function_item_text_view;
      TextView functionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionItemTextView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is non-null by contract. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llMenu = (LinearLayout) rootView;

      return new FunctionMenuItemBinding((LinearLayout) rootView, functionItemTextView, ivMenu,
          llMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
