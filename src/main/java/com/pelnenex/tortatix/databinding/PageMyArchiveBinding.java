/*
 * Builds a typed holder for the page_my_archive layout. It holds a RelativeLayout root plus an
 * add-note frame, an empty-list label and an XListView. inflate creates the tree and delegates to
 * bind. bind resolves each child by id and either returns the complete binding or throws naming
 * the first id it could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageMyArchiveBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout layoutAddNote;

  public final TextView tvArchiveListEmpty;

  public final XListView xlvMyArchive;

  private PageMyArchiveBinding(RelativeLayout rootView, FrameLayout layoutAddNote,
      TextView tvArchiveListEmpty, XListView xlvMyArchive) {
    this.rootView = rootView;
    this.layoutAddNote = layoutAddNote;
    this.tvArchiveListEmpty = tvArchiveListEmpty;
    this.xlvMyArchive = xlvMyArchive;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageMyArchiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageMyArchiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only takes layout params from parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_my_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageMyArchiveBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order layout_add_note, tv_archive_list_empty, xlv_my_archive. A failure
    // stops at the first absent one, and the throw below reports that id.
    missingId: {
      id = R.id.layout_add_note;
      FrameLayout layoutAddNote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNote == null) {
        break missingId;
      }

      id = R.id.tv_archive_list_empty;
      TextView tvArchiveListEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveListEmpty == null) {
        break missingId;
      }

      id = R.id.xlv_my_archive;
      // The cast needs the view found under xlv_my_archive to be an XListView or a subclass. A
      // view of another type throws ClassCastException here rather than the missing-view error.
      XListView xlvMyArchive = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (xlvMyArchive == null) {
        break missingId;
      }

      return new PageMyArchiveBinding((RelativeLayout) rootView, layoutAddNote, tvArchiveListEmpty,
          xlvMyArchive);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
