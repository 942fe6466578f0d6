/*
 * Wraps the item_archive_history layout, a SwipeMenuLayout root holding two LinearLayouts and two
 * EmojiconTextViews, in a binding with final public fields. inflate builds the tree and defers to
 * bind. bind casts the root first, then finds each child by id in a fixed order and throws with
 * the first missing id's resource name. A returned binding therefore has every field set.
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

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemArchiveHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * Holds the root view itself, the same reference getRoot returns, because bind takes it from the
   * cast root and not from an id.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final EmojiconTextView tvArchiveContent;

  @NonNull
  public final EmojiconTextView tvArchiveTitle;

  private ItemArchiveHistoryBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull SwipeMenuLayout idArchiveSwipelayout, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutItem, @NonNull EmojiconTextView tvArchiveContent,
      @NonNull EmojiconTextView tvArchiveTitle) {
    this.rootView = rootView;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutContent = layoutContent;
    this.layoutItem = layoutItem;
    this.tvArchiveContent = tvArchiveContent;
    this.tvArchiveTitle = tvArchiveTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters. The manual
    // addView below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Unlike the other bindings of this kind, the cast comes before any lookup, so a root of the
      // wrong type throws a ClassCastException before any child is searched.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      // Lookups run in this order. If both layout_content and tv_archive_title are missing, id is
      // left holding layout_content, and only that name appears in the message.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_archive_content;
      EmojiconTextView tvArchiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveContent == null) {
        break missingId;
      }

      id = R.id.tv_archive_title;
      EmojiconTextView tvArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveTitle == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as the public field, so both name one
      // view.
      return new ItemArchiveHistoryBinding((SwipeMenuLayout) rootView, idArchiveSwipelayout,
          layoutContent, layoutItem, tvArchiveContent, tvArchiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
