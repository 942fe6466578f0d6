/*
 * Binds a bind/unbind page layout whose root is a RelativeLayout. It holds three buttons (bind,
 * replace, unbind), a details text, two LinearLayout containers and a DrawableCenterTextView. Both
 * inflate methods inflate the layout and then call bind. bind resolves each of the seven children
 * by id in order and either returns a complete binding or throws for the first id it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.DrawableCenterTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBaseBindBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other page bindings, so getRoot
   * returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bindButton;

  @NonNull
  public final TextView bindDetails;

  @NonNull
  public final LinearLayout ivLayout;

  /**
   * A custom view from the app's view package; bind only requires that the view under iv_txt be of
   * this type.
   */
  @NonNull
  public final DrawableCenterTextView ivTxt;

  @NonNull
  public final LinearLayout layoutBind;

  @NonNull
  public final Button replaceButton;

  @NonNull
  public final Button unbindButton;

  /**
   * Private; instances come only from bind, which guarantees that no argument is null.
   */
  private PageBaseBindBinding(@NonNull RelativeLayout rootView, @NonNull Button bindButton,
      @NonNull TextView bindDetails, @NonNull LinearLayout ivLayout,
      @NonNull DrawableCenterTextView ivTxt, @NonNull LinearLayout layoutBind,
      @NonNull Button replaceButton, @NonNull Button unbindButton) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.bindDetails = bindDetails;
    this.ivLayout = ivLayout;
    this.ivTxt = ivTxt;
    this.layoutBind = layoutBind;
    this.replaceButton = replaceButton;
    this.unbindButton = unbindButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked, so the parent's layout params
    // apply either way. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_base_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseBindBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.bind_button;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.bind_details;
      TextView bindDetails = ViewBindings.findChildViewById(rootView, id);
      if (bindDetails == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      LinearLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.iv_txt;
      DrawableCenterTextView ivTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      LinearLayout layoutBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      // The replace and unbind buttons are both required; if either is absent, bind throws rather
      // than returning a partial binding.
      id = R.id.replace_button;
      Button replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.unbind_button;
      Button unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new PageBaseBindBinding((RelativeLayout) rootView, bindButton, bindDetails, ivLayout,
          ivTxt, layoutBind, replaceButton, unbindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
