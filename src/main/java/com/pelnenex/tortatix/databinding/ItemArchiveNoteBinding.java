/*
 * Wraps the item_archive_note layout, a SwipeMenuLayout root with a FixSpanEllipsizeTextView, an
 * ImageView and two LinearLayouts inside, exposing them as final fields. inflate creates the tree
 * and calls bind. bind looks the children up by id one after another and throws with the resource
 * name of the first missing one. A binding is built only when every lookup succeeds.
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
import com.pelnenex.tortatix.view.textview.FixSpanEllipsizeTextView;

public final class ItemArchiveNoteBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final FixSpanEllipsizeTextView archiveContent;

  @NonNull
  public final LinearLayout archiveMixParent;

  @NonNull
  public final ImageView archiveNotePic;

  /**
   * Points to the root itself; bind assigns it from the cast root, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  private ItemArchiveNoteBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FixSpanEllipsizeTextView archiveContent, @NonNull LinearLayout archiveMixParent,
      @NonNull ImageView archiveNotePic, @NonNull SwipeMenuLayout idArchiveSwipelayout,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveContent = archiveContent;
    this.archiveMixParent = archiveMixParent;
    this.archiveNotePic = archiveNotePic;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused at inflation, so parent only supplies layout parameters. The manual add
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.archive_content;
      // The lookup result is cast to FixSpanEllipsizeTextView here. A view of another class with
      // this id raises a ClassCastException instead of the missing-view error.
      FixSpanEllipsizeTextView archiveContent = ViewBindings.findChildViewById(rootView, id);
      if (archiveContent == null) {
        break missingId;
      }

      // If archive_content was found but both archive_mix_parent and archive_note_pic are missing,
      // the block is left here, and the message names archive_mix_parent.
      id = R.id.archive_mix_parent;
      LinearLayout archiveMixParent = ViewBindings.findChildViewById(rootView, id);
      if (archiveMixParent == null) {
        break missingId;
      }

      id = R.id.archive_note_pic;
      ImageView archiveNotePic = ViewBindings.findChildViewById(rootView, id);
      if (archiveNotePic == null) {
        break missingId;
      }

      // No lookup is made for the root's own id. A root that is not a SwipeMenuLayout throws a
      // ClassCastException, but only after three children were found.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root is given twice, so rootView and idArchiveSwipelayout refer to one view.
      return new ItemArchiveNoteBinding((SwipeMenuLayout) rootView, archiveContent,
          archiveMixParent, archiveNotePic, idArchiveSwipelayout, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
