/*
 * Wraps the root FrameLayout of the add-image cell and nothing else, so bind performs no child
 * lookup and only checks and casts the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.tortatix.R;

/**
 * Binding of rv_item_publish_add_image_btn, the add-image cell of the publish page. It binds no
 * child view.
 */
public final class RvItemPublishAddImageBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RvItemPublishAddImageBtnBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPublishAddImageBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPublishAddImageBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in a separate step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_publish_add_image_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPublishAddImageBtnBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new RvItemPublishAddImageBtnBinding((FrameLayout) rootView);
  }
}
