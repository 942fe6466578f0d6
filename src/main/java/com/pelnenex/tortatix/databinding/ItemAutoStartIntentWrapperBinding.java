/*
 * Wraps the views of the item_auto_start_intent_wrapper layout in typed, non-null fields. Both
 * inflate overloads build the layout and pass its root to bind, which looks up each required child
 * by ID, casts the root to RelativeLayout and hands everything to the private constructor. A
 * missing child stops bind with a NullPointerException naming that ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAutoStartIntentWrapperBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind fills it with the same object it stores in layoutContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvIntentName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public static ItemAutoStartIntentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoStartIntentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while leaving attachment to the next step; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_auto_start_intent_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemAutoStartIntentWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout layoutContent,
      @NonNull TextView tvIntentName, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvIntentName = tvIntentName;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static ItemAutoStartIntentWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the ID that failed; only the
      // first missing view in this order is reported.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // layoutContent is the root itself, not a looked-up child, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.tv_intent_name;
      TextView tvIntentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntentName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ItemAutoStartIntentWrapperBinding((RelativeLayout) rootView, ivIcon, layoutContent,
          tvIntentName, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
