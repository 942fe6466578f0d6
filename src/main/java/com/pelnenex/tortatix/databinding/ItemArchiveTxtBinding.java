/*
 * Wraps the item_archive_txt layout, a SwipeMenuLayout root holding a FixSpanEllipsizeTextView and
 * an item LinearLayout. inflate builds the tree and passes it to bind. bind finds each child by
 * id, exits at the first one absent and throws with that id's resource name. A returned binding
 * therefore never holds null fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.textview.FixSpanEllipsizeTextView;

public final class ItemArchiveTxtBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final FixSpanEllipsizeTextView archiveContent;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  private ItemArchiveTxtBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FixSpanEllipsizeTextView archiveContent,
      @NonNull SwipeMenuLayout idArchiveSwipelayout, @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveContent = archiveContent;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters because attaching is refused here. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_archive_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveTxtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.archive_content;
      FixSpanEllipsizeTextView archiveContent = ViewBindings.findChildViewById(rootView, id);
      if (archiveContent == null) {
        break missingId;
      }

      // The root is not looked up by id. If it is not a SwipeMenuLayout, a ClassCastException is
      // thrown once archive_content was found.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.layout_item;
      // If both children are missing, the earlier break leaves id at archive_content, so
      // layout_item is never named in the message.
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      return new ItemArchiveTxtBinding((SwipeMenuLayout) rootView, archiveContent,
          idArchiveSwipelayout, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
