/*
 * Wraps the item_archive_image layout, whose root is a SwipeMenuLayout, and exposes that root, an
 * image and an item LinearLayout. inflate builds the tree and calls bind. bind finds each child by
 * id and throws with the resource name of the first one missing, so a returned binding holds only
 * non-null views.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

public final class ItemArchiveImageBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView archiveImage;

  /**
   * Refers to the root itself; it is the same object getRoot returns.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  private ItemArchiveImageBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageView archiveImage, @NonNull SwipeMenuLayout idArchiveSwipelayout,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveImage = archiveImage;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters only. When attachToParent
    // is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_archive_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.archive_image;
      ImageView archiveImage = ViewBindings.findChildViewById(rootView, id);
      if (archiveImage == null) {
        break missingId;
      }

      // No id is checked for the root. A root that is not a SwipeMenuLayout throws a
      // ClassCastException, but only once archive_image was found.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      // If archive_image and layout_item are both missing, the earlier check breaks first, so the
      // message names archive_image.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      return new ItemArchiveImageBinding((SwipeMenuLayout) rootView, archiveImage,
          idArchiveSwipelayout, layoutItem);
    }
    // The message carries the full resource name of the missing id, for example
    // "com.pelnenex.tortatix:id/layout_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
