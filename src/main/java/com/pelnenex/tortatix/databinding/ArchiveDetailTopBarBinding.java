/*
 * Binds the archive_detail_top_bar layout, whose views are inflated directly into a parent
 * supplied by the caller, so the binding's root is that parent rather than a view of its own.
 * inflate requires a parent, inflates into it with attaching, then passes the parent to bind. bind
 * finds the bar container, the left and right layouts and their text views by ID, throwing on the
 * first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ArchiveDetailTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout idRlArchiveTobBar;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightTextView;

  private ArchiveDetailTopBarBinding(@NonNull View rootView,
      @NonNull RelativeLayout idRlArchiveTobBar, @NonNull RelativeLayout leftLayout,
      @NonNull TextView leftTextView, @NonNull RelativeLayout rightLayout,
      @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.idRlArchiveTobBar = idRlArchiveTobBar;
    this.leftLayout = leftLayout;
    this.leftTextView = leftTextView;
    this.rightLayout = rightLayout;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation because the layout can only be inflated into an
    // existing parent, and both getRoot and the lookups depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is called on parent
    // itself; repeated calls on the same parent add another copy of the views each time.
    inflater.inflate(R.layout.archive_detail_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ArchiveDetailTopBarBinding bind(@NonNull View rootView) {
    int id;
    // bind can also be called on any view that already contains these children; no cast is made,
    // so the root's type is not restricted.
    missingId: {
      id = R.id.id_rl_archive_tob_bar;
      RelativeLayout idRlArchiveTobBar = ViewBindings.findChildViewById(rootView, id);
      if (idRlArchiveTobBar == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so getRoot returns the same parent that was passed to
      // bind.
      return new ArchiveDetailTopBarBinding(rootView, idRlArchiveTobBar, leftLayout, leftTextView,
          rightLayout, rightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
