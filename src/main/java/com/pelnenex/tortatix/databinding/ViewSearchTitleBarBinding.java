/*
 * Binds the view_search_title_bar layout: a LinearLayout root containing a filter edit field, left
 * and right layouts each with a TextView, a search bar layout and a line view. The inflate
 * overloads create the tree and hand its root to bind. bind resolves the children in a fixed
 * order, reuses the root as idLlSearchRootView and returns an immutable holder. Any absent child
 * aborts binding with an exception naming the first one missed.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitClearEditText;

public final class ViewSearchTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputOverLimitClearEditText editFilter;

  /**
   * Identical to rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout idLlSearchRootView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final RelativeLayout rlSearchBar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  private ViewSearchTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull InputOverLimitClearEditText editFilter, @NonNull LinearLayout idLlSearchRootView,
      @NonNull RelativeLayout leftLayout, @NonNull TextView leftTextView,
      @NonNull RelativeLayout rightLayout, @NonNull TextView rightTextView,
      @NonNull RelativeLayout rlSearchBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editFilter = editFilter;
    this.idLlSearchRootView = idLlSearchRootView;
    this.leftLayout = leftLayout;
    this.leftTextView = leftTextView;
    this.rightLayout = rightLayout;
    this.rightTextView = rightTextView;
    this.rlSearchBar = rlSearchBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done by the addView
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.view_search_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleBarBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_filter;
      InputOverLimitClearEditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      // A lookup by id would miss the root, since findChildViewById only searches descendants, so
      // the root is cast directly. A non-LinearLayout root throws ClassCastException before
      // leftLayout is checked.
      LinearLayout idLlSearchRootView = (LinearLayout) rootView;

      // These ids are camelCase (leftLayout, leftTextView, rightLayout, rightTextView), so the
      // field names match the ids unchanged, unlike snake_case ids such as rl_search_bar, which
      // maps to rlSearchBar.
      id = R.id.leftLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.rl_search_bar;
      RelativeLayout rlSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Example: if only view_line is absent, the six earlier lookups succeed and the message ends
      // with the resource name of view_line.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewSearchTitleBarBinding((LinearLayout) rootView, editFilter, idLlSearchRootView,
          leftLayout, leftTextView, rightLayout, rightTextView, rlSearchBar, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
