/*
 * Binds the three ImageButtons of the merge_archive_swipe_menu layout, whose children go straight
 * into a caller-supplied container instead of under a root element of their own. inflate adds the
 * buttons to that container and then binds the container itself, so getRoot returns the parent and
 * not a new view. No overload inflates without a parent. bind stops at the first missing button
 * and throws with its resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class MergeArchiveSwipeMenuBinding implements ViewBinding {
  /**
   * Holds the container passed to bind, typed as View because the merged layout has no root
   * element; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnMenuDelete;

  @NonNull
  public final ImageButton btnMenuForward;

  @NonNull
  public final ImageButton btnMenuToNote;

  private MergeArchiveSwipeMenuBinding(@NonNull View rootView, @NonNull ImageButton btnMenuDelete,
      @NonNull ImageButton btnMenuForward, @NonNull ImageButton btnMenuToNote) {
    this.rootView = rootView;
    this.btnMenuDelete = btnMenuDelete;
    this.btnMenuForward = btnMenuForward;
    this.btnMenuToNote = btnMenuToNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeArchiveSwipeMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      // Order matters for reporting: with both btn_menu_delete and btn_menu_to_note absent, the
      // message names btn_menu_delete.
      id = R.id.btn_menu_delete;
      ImageButton btnMenuDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMenuDelete == null) {
        break missingId;
      }

      id = R.id.btn_menu_forward;
      ImageButton btnMenuForward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMenuForward == null) {
        break missingId;
      }

      id = R.id.btn_menu_to_note;
      ImageButton btnMenuToNote = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMenuToNote == null) {
        break missingId;
      }

      return new MergeArchiveSwipeMenuBinding(rootView, btnMenuDelete, btnMenuForward, btnMenuToNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergeArchiveSwipeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated children to parent.
    inflater.inflate(R.layout.merge_archive_swipe_menu, parent);
    // Binding parent is what lets the lookups find the buttons, since they are now its children.
    return bind(parent);
  }
}
