/*
 * Wraps the item_archive_file layout, whose root is a SwipeMenuLayout, and exposes that root and
 * four child views as final fields. The inflate overloads build the tree and pass it to bind. bind
 * looks each child up by id, leaves at the first one absent and throws with that id's resource
 * name. A returned binding therefore never holds null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

public final class ItemArchiveFileBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView archiveFileImage;

  @NonNull
  public final TextView archiveFileName;

  @NonNull
  public final TextView archiveFileSize;

  /**
   * This is the same object as rootView, since bind assigns it from the cast root rather than from
   * an id lookup.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  private ItemArchiveFileBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageView archiveFileImage, @NonNull TextView archiveFileName,
      @NonNull TextView archiveFileSize, @NonNull SwipeMenuLayout idArchiveSwipelayout,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveFileImage = archiveFileImage;
    this.archiveFileName = archiveFileName;
    this.archiveFileSize = archiveFileSize;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in the call, so the parent only supplies layout parameters. When it
    // is true, the root is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_archive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.archive_file_image;
      ImageView archiveFileImage = ViewBindings.findChildViewById(rootView, id);
      if (archiveFileImage == null) {
        break missingId;
      }

      id = R.id.archive_file_name;
      TextView archiveFileName = ViewBindings.findChildViewById(rootView, id);
      if (archiveFileName == null) {
        break missingId;
      }

      id = R.id.archive_file_size;
      TextView archiveFileSize = ViewBindings.findChildViewById(rootView, id);
      if (archiveFileSize == null) {
        break missingId;
      }

      // The root stands for its own id, so no lookup or id check is made for it. A root that is
      // not a SwipeMenuLayout throws a ClassCastException here, but only after the first three
      // children were found.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.layout_item;
      // Example: if archive_file_size is missing, the block is left at that check with id set to
      // it, and layout_item is never searched.
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      return new ItemArchiveFileBinding((SwipeMenuLayout) rootView, archiveFileImage,
          archiveFileName, archiveFileSize, idArchiveSwipelayout, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
