/*
 * Binds the broadcast chat page: a grid, a frame for the bottom input bar, and the included input
 * bar itself as a nested ViewBroadcastChatBottomBarBinding. inflate defers to bind, which checks
 * each required child in order and throws a NullPointerException naming the first absent id. The
 * root object also fills layoutBody.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageBroadcastChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottomInputBar;

  @NonNull
  public final GridView gridview;

  /**
   * The same instance as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final ViewBroadcastChatBottomBarBinding singleBottomInputBar;

  private PageBroadcastChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBottomInputBar, @NonNull GridView gridview,
      @NonNull RelativeLayout layoutBody,
      @NonNull ViewBroadcastChatBottomBarBinding singleBottomInputBar) {
    this.rootView = rootView;
    this.flBottomInputBar = flBottomInputBar;
    this.gridview = gridview;
    this.layoutBody = layoutBody;
    this.singleBottomInputBar = singleBottomInputBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBroadcastChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBroadcastChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned while parent still provides
    // layout params; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.page_broadcast_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBroadcastChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    missingId: {
      id = R.id.fl_bottom_input_bar;
      FrameLayout flBottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (flBottomInputBar == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // No id is assigned before this cast because it cannot come back null; a root of another
      // type throws ClassCastException here instead of a missing-view error.
      RelativeLayout layoutBody = (RelativeLayout) rootView;

      id = R.id.single_bottom_input_bar;
      // Found as a plain View; its typed contents are resolved by the nested binding on the next
      // step.
      View singleBottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (singleBottomInputBar == null) {
        break missingId;
      }
      // Binding the included bar is left to ViewBroadcastChatBottomBarBinding.bind, and any
      // exception it raises ends this bind as well.
      ViewBroadcastChatBottomBarBinding binding_singleBottomInputBar = ViewBroadcastChatBottomBarBinding.bind(singleBottomInputBar);

      return new PageBroadcastChatBinding((RelativeLayout) rootView, flBottomInputBar, gridview,
          layoutBody, binding_singleBottomInputBar);
    }
    // If gridview were the first view not found, id still holds R.id.gridview and the message ends
    // with :id/gridview after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
