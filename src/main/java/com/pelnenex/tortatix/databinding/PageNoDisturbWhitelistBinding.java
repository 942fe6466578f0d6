/*
 * Binds the page_no_disturb_whitelist layout. Either inflate overload inflates it and passes the
 * root to bind, which finds a LinearLayout and a RecyclerView by id and wraps them, with the
 * RelativeLayout root, in a holder whose fields are all final. bind throws if either child is
 * absent, so the public fields are never null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageNoDisturbWhitelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noMsgLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PageNoDisturbWhitelistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noMsgLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noMsgLayout = noMsgLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNoDisturbWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNoDisturbWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, happens through addView,
    // so the returned root is the inflated view itself, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_no_disturb_whitelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNoDisturbWhitelistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    missingId: {
      // If no_msg_layout is missing, id stays at it and recyclerView is never looked up, so only
      // that id appears in the error.
      id = R.id.no_msg_layout;
      LinearLayout noMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMsgLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new PageNoDisturbWhitelistBinding((RelativeLayout) rootView, noMsgLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
