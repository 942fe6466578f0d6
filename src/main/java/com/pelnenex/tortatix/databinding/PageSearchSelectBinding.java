/*
 * Binds the page_search_select layout's RelativeLayout root and five child views, including a
 * ClearEditText, a ListView and two TextViews. inflate builds the tree and passes its root to
 * bind, which looks each id up in a fixed order. The binding is constructed only if all five are
 * found; a missing id ends in a NullPointerException naming it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSearchSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText editFilter;

  @NonNull
  public final ListView lvUser;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final RelativeLayout searchRightLayout;

  @NonNull
  public final TextView tvNoResult;

  private PageSearchSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editFilter, @NonNull ListView lvUser,
      @NonNull TextView rightTextView, @NonNull RelativeLayout searchRightLayout,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.editFilter = editFilter;
    this.lvUser = lvUser;
    this.rightTextView = rightTextView;
    this.searchRightLayout = searchRightLayout;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_search_select, parent, false);
    // parent is needed here only when attachToParent is true; a null parent with true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_filter;
      // findChildViewById returns its result through a generic type. If the view with id
      // edit_filter is not a ClearEditText, this assignment throws ClassCastException rather than
      // taking the missing-view path.
      ClearEditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.lv_user;
      ListView lvUser = ViewBindings.findChildViewById(rootView, id);
      if (lvUser == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.search_rightLayout;
      RelativeLayout searchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout root is another type.
      return new PageSearchSelectBinding((RelativeLayout) rootView, editFilter, lvUser,
          rightTextView, searchRightLayout, tvNoResult);
    }
    // At this point id holds the first id that was not found, for example rightTextView when
    // edit_filter and lv_user were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
