/*
 * Wraps the item_archive_mix layout, a SwipeMenuLayout root holding a FixSpanEllipsizeTextView, an
 * ImageView and two LinearLayouts. Both inflate overloads create the tree and hand it to bind.
 * bind resolves each child by id in order, stops at the first absent one and throws with its
 * resource name. On success, every final field refers to a view in that tree.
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

public final class ItemArchiveMixBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final FixSpanEllipsizeTextView archiveMixContent;

  @NonNull
  public final LinearLayout archiveMixParent;

  @NonNull
  public final ImageView archiveMixPic;

  /**
   * This is the same view as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  private ItemArchiveMixBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FixSpanEllipsizeTextView archiveMixContent,
      @NonNull LinearLayout archiveMixParent, @NonNull ImageView archiveMixPic,
      @NonNull SwipeMenuLayout idArchiveSwipelayout, @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveMixContent = archiveMixContent;
    this.archiveMixParent = archiveMixParent;
    this.archiveMixPic = archiveMixPic;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so parent is used here only for layout parameters.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_archive_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveMixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.archive_mix_content;
      // The generic lookup result is cast to FixSpanEllipsizeTextView at this assignment. A view
      // of another class under this id throws a ClassCastException, not the missing-view error.
      FixSpanEllipsizeTextView archiveMixContent = ViewBindings.findChildViewById(rootView, id);
      if (archiveMixContent == null) {
        break missingId;
      }

      id = R.id.archive_mix_parent;
      LinearLayout archiveMixParent = ViewBindings.findChildViewById(rootView, id);
      if (archiveMixParent == null) {
        break missingId;
      }

      id = R.id.archive_mix_pic;
      ImageView archiveMixPic = ViewBindings.findChildViewById(rootView, id);
      if (archiveMixPic == null) {
        break missingId;
      }

      // The root's own id is never looked up. The cast fails with a ClassCastException only after
      // the first three children were found.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root appears twice in the call, so getRoot and idArchiveSwipelayout return one object.
      return new ItemArchiveMixBinding((SwipeMenuLayout) rootView, archiveMixContent,
          archiveMixParent, archiveMixPic, idArchiveSwipelayout, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
