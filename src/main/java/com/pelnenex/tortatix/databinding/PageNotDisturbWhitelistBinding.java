/*
 * Binds the page_not_disturb_whitelist layout to a ListView and a LinearLayout, both found by id
 * beneath its RelativeLayout root. inflate always inflates unattached, optionally adds the root to
 * the parent, and then calls bind. bind either returns a fully populated binding with final fields
 * or throws, naming the missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageNotDisturbWhitelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvrecentMsgList;

  @NonNull
  public final LinearLayout noWhiteLayout;

  private PageNotDisturbWhitelistBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvrecentMsgList, @NonNull LinearLayout noWhiteLayout) {
    this.rootView = rootView;
    this.lvrecentMsgList = lvrecentMsgList;
    this.noWhiteLayout = noWhiteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNotDisturbWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNotDisturbWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.page_not_disturb_whitelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNotDisturbWhitelistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    missingId: {
      // lvrecent_msg_list is searched first. When both children are missing, the error names it
      // and no_white_layout is never looked up.
      id = R.id.lvrecent_msg_list;
      ListView lvrecentMsgList = ViewBindings.findChildViewById(rootView, id);
      if (lvrecentMsgList == null) {
        break missingId;
      }

      id = R.id.no_white_layout;
      LinearLayout noWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWhiteLayout == null) {
        break missingId;
      }

      return new PageNotDisturbWhitelistBinding((RelativeLayout) rootView, lvrecentMsgList,
          noWhiteLayout);
    }
    // The thrown message is the fixed prefix followed by the full resource name that
    // getResourceName returns for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
