/*
 * Wraps the page_read_list layout, a LinearLayout root holding one ListView, behind a typed
 * binding. inflate loads the layout and hands its root to bind. bind requires the
 * listview_read_list child and throws, naming the id, if it is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageReadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewReadList;

  private PageReadListBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewReadList) {
    this.rootView = rootView;
    this.listviewReadList = listviewReadList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageReadListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, so bind gets the LinearLayout. Attaching, when
    // asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_read_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageReadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview_read_list;
      ListView listviewReadList = ViewBindings.findChildViewById(rootView, id);
      if (listviewReadList == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds; any other root type throws
      // ClassCastException here.
      return new PageReadListBinding((LinearLayout) rootView, listviewReadList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
