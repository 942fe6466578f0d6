/*
 * Binds an inflated layout_app_widget layout, rooted at a LinearLayout, and exposes its single
 * image view ivDnd. The inflate overloads inflate and pass the root to bind, which looks the image
 * up once and throws naming the ID if it is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppWidgetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDnd;

  private LayoutAppWidgetBinding(LinearLayout rootView, ImageView ivDnd) {
    this.rootView = rootView;
    this.ivDnd = ivDnd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAppWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAppWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflated view matching layout params; attachToParent only controls
    // the later addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAppWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a failure here always reports iv_dnd.
      id = R.id.iv_dnd;
      ImageView ivDnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDnd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutAppWidgetBinding((LinearLayout) rootView, ivDnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
