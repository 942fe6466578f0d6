/*
 * Gives typed access to the views of the emoji_grid_view layout, which is a LinearLayout root
 * holding one GridView. The inflate overloads create the layout and pass its root to bind, and
 * bind can also be called on a root inflated elsewhere. Because bind either finds the grid or
 * throws, any binding it returns has both fields set, and no view is looked up again after
 * construction.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView emojiGridView;

  @NonNull
  public static EmojiGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the root no layout parameters from a container, so
    // the root's own size attributes are not applied; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, and
    // attaching is left to the next step. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.emoji_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private EmojiGridViewBinding(@NonNull LinearLayout rootView, @NonNull GridView emojiGridView) {
    this.rootView = rootView;
    this.emojiGridView = emojiGridView;
  }

  @NonNull
  public static EmojiGridViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.emoji_grid_view;
      GridView emojiGridView = ViewBindings.findChildViewById(rootView, id);
      if (emojiGridView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new EmojiGridViewBinding((LinearLayout) rootView, emojiGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
