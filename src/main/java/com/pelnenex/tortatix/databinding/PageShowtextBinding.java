/*
 * Holds typed references to the views of the text display page, with its bar, side areas, name and
 * time labels and a scrolling text body. Either inflate overload builds the layout and hands its
 * root to bind, and bind can also wrap a hierarchy inflated elsewhere. bind looks up each id in a
 * fixed order, throws naming the first id it cannot find, and otherwise passes the views to the
 * private constructor. The root RelativeLayout is reachable through getRoot and also through the
 * rlShowTxtBaseLayout field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.FixTouchTextView;

public final class PageShowtextBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes the same object as rlShowTxtBaseLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout idLlShowTxtBottomBar;

  public final TextView idTvName;

  public final TextView idTvShowTvCopy;

  public final TextView idTvTime;

  public final RelativeLayout leftLayout;

  public final TextView leftTextView;

  public final RelativeLayout rightLayout;

  public final TextView rightTextView;

  /**
   * Refers to the same view as rootView, since bind assigns it from the cast root and not from a
   * lookup.
   */
  public final RelativeLayout rlShowTxtBaseLayout;

  public final RelativeLayout rlTopBar;

  /**
   * Declared as the project's own TextView subclass, so the layout must use that exact class for
   * this id or bind fails with ClassCastException.
   */
  public final FixTouchTextView showTxt;

  public final RelativeLayout showTxtLayout;

  public final ScrollView showTxtScrllview;

  private PageShowtextBinding(RelativeLayout rootView,
      LinearLayout idLlShowTxtBottomBar, TextView idTvName,
      TextView idTvShowTvCopy, TextView idTvTime,
      RelativeLayout leftLayout, TextView leftTextView,
      RelativeLayout rightLayout, TextView rightTextView,
      RelativeLayout rlShowTxtBaseLayout, RelativeLayout rlTopBar,
      FixTouchTextView showTxt, RelativeLayout showTxtLayout,
      ScrollView showTxtScrllview) {
    this.rootView = rootView;
    this.idLlShowTxtBottomBar = idLlShowTxtBottomBar;
    this.idTvName = idTvName;
    this.idTvShowTvCopy = idTvShowTvCopy;
    this.idTvTime = idTvTime;
    this.leftLayout = leftLayout;
    this.leftTextView = leftTextView;
    this.rightLayout = rightLayout;
    this.rightTextView = rightTextView;
    this.rlShowTxtBaseLayout = rlShowTxtBaseLayout;
    this.rlTopBar = rlTopBar;
    this.showTxt = showTxt;
    this.showTxtLayout = showTxtLayout;
    this.showTxtScrllview = showTxtScrllview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageShowtextBinding inflate(LayoutInflater inflater) {
    // Returns a detached tree; with no parent, the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static PageShowtextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_showtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even freshly inflated views are checked by bind, so a layout lacking an expected id fails
    // right after inflation.
    return bind(root);
  }

  public static PageShowtextBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving the block by break skips the constructor call; id then names the lookup that
    // returned null and the code after the block reports it.
    missingId: {
      id = R.id.id_ll_show_txt_bottom_bar;
      // The result is cast to LinearLayout on assignment, so a view with this id of another class
      // throws ClassCastException, not the missing-view error.
      LinearLayout idLlShowTxtBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (idLlShowTxtBottomBar == null) {
        break missingId;
      }

      id = R.id.id_tv_name;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.id_tv_show_tv_copy;
      TextView idTvShowTvCopy = ViewBindings.findChildViewById(rootView, id);
      if (idTvShowTvCopy == null) {
        break missingId;
      }

      id = R.id.id_tv_time;
      TextView idTvTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvTime == null) {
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

      // This cast runs before rl_top_bar is looked up, so a root that is not a RelativeLayout
      // throws ClassCastException even if later ids are missing.
      RelativeLayout rlShowTxtBaseLayout = (RelativeLayout) rootView;

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.show_txt;
      FixTouchTextView showTxt = ViewBindings.findChildViewById(rootView, id);
      if (showTxt == null) {
        break missingId;
      }

      id = R.id.show_txt_layout;
      RelativeLayout showTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTxtLayout == null) {
        break missingId;
      }

      id = R.id.show_txt_scrllview;
      ScrollView showTxtScrllview = ViewBindings.findChildViewById(rootView, id);
      if (showTxtScrllview == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root is cast once more for the rootView field.
      return new PageShowtextBinding((RelativeLayout) rootView, idLlShowTxtBottomBar, idTvName,
          idTvShowTvCopy, idTvTime, leftLayout, leftTextView, rightLayout, rightTextView,
          rlShowTxtBaseLayout, rlTopBar, showTxt, showTxtLayout, showTxtScrllview);
    }
    // For example, if show_txt is missing, id is R.id.show_txt and the message ends with its
    // resource name in package:id/show_txt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
