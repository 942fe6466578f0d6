/*
 * Binds the page_select_user layout's RelativeLayout root, a FrameLayout, a LinearLayout and a
 * SegmentControl. inflate builds the tree and passes its root to bind, which looks the three ids
 * up in order. The binding is constructed only when all three are present; a missing one makes
 * bind throw a NullPointerException carrying its resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.segmentcontrol.SegmentControl;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSelectUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framelayoutTab;

  @NonNull
  public final LinearLayout idLlSegmentControl;

  @NonNull
  public final SegmentControl segmentControlBottom;

  private PageSelectUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framelayoutTab, @NonNull LinearLayout idLlSegmentControl,
      @NonNull SegmentControl segmentControlBottom) {
    this.rootView = rootView;
    this.framelayoutTab = framelayoutTab;
    this.idLlSegmentControl = idLlSegmentControl;
    this.segmentControlBottom = segmentControlBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root returned by getRoot stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_select_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. bind is called after this, so if a view is missing, the root
      // has already been added to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.framelayout_tab;
      FrameLayout framelayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutTab == null) {
        break missingId;
      }

      id = R.id.id_ll_segment_control;
      LinearLayout idLlSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (idLlSegmentControl == null) {
        break missingId;
      }

      id = R.id.segment_control_bottom;
      // A view with id segment_control_bottom of a different class throws ClassCastException at
      // this assignment rather than taking the missing-view path.
      SegmentControl segmentControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (segmentControlBottom == null) {
        break missingId;
      }

      return new PageSelectUserBinding((RelativeLayout) rootView, framelayoutTab,
          idLlSegmentControl, segmentControlBottom);
    }
    // id holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
