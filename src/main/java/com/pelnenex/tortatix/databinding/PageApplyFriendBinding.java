/*
 * Inflates the page_apply_friend layout, or wraps a view tree inflated elsewhere, and keeps typed
 * references to its RelativeLayout root, its XListView and its TextView tv_apply_msg_empty. Both
 * inflate overloads end in bind, and bind is the one caller of the private constructor, so an
 * instance exists only once every required child was found. A missing child ends bind with an
 * exception instead of a half-filled holder.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageApplyFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView tvApplyMsgEmpty;

  private PageApplyFriendBinding(@NonNull RelativeLayout rootView, @NonNull XListView listView,
      @NonNull TextView tvApplyMsgEmpty) {
    this.rootView = rootView;
    this.listView = listView;
    this.tvApplyMsgEmpty = tvApplyMsgEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApplyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApplyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view; attaching
    // happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_apply_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApplyFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listView;
      // If listView and tv_apply_msg_empty are both absent, only listView is reported, because
      // lookups run in this order and stop at the first failure.
      XListView listView = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_apply_msg_empty;
      TextView tvApplyMsgEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMsgEmpty == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new PageApplyFriendBinding((RelativeLayout) rootView, listView, tvApplyMsgEmpty);
    }
    // getResourceName gives a readable form such as com.pelnenex.tortatix:id/listView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
