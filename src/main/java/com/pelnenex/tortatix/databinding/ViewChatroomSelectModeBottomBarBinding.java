/*
 * Binds the select-mode bottom bar layout. inflate builds
 * R.layout.view_chatroom_select_mode_bottom_bar and hands the tree to bind, which looks up ten
 * child views by id and stores them in public final fields next to the LinearLayout root. The
 * views form three matching sets, an iconSelect TextView, a tvSelect TextView and a select
 * LinearLayout, one set each for Archive, Delete and Forward. Callers can go through inflate or
 * call bind on a view that was already inflated. Either way, every field is filled before the
 * instance is returned, or bind throws.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewChatroomSelectModeBottomBarBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so that callers attach or
   * show the whole bar through that one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconSelectArchive;

  @NonNull
  public final TextView iconSelectDelete;

  @NonNull
  public final TextView iconSelectForward;

  @NonNull
  public final LinearLayout layoutSelectModeBottomBar;

  @NonNull
  public final LinearLayout selectArchiveLayout;

  @NonNull
  public final LinearLayout selectDeleteLayout;

  @NonNull
  public final LinearLayout selectForwardLayout;

  @NonNull
  public final TextView tvSelectArchive;

  @NonNull
  public final TextView tvSelectDelete;

  @NonNull
  public final TextView tvSelectForward;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private ViewChatroomSelectModeBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iconSelectArchive, @NonNull TextView iconSelectDelete,
      @NonNull TextView iconSelectForward, @NonNull LinearLayout layoutSelectModeBottomBar,
      @NonNull LinearLayout selectArchiveLayout, @NonNull LinearLayout selectDeleteLayout,
      @NonNull LinearLayout selectForwardLayout, @NonNull TextView tvSelectArchive,
      @NonNull TextView tvSelectDelete, @NonNull TextView tvSelectForward) {
    this.rootView = rootView;
    this.iconSelectArchive = iconSelectArchive;
    this.iconSelectDelete = iconSelectDelete;
    this.iconSelectForward = iconSelectForward;
    this.layoutSelectModeBottomBar = layoutSelectModeBottomBar;
    this.selectArchiveLayout = selectArchiveLayout;
    this.selectDeleteLayout = selectDeleteLayout;
    this.selectForwardLayout = selectForwardLayout;
    this.tvSelectArchive = tvSelectArchive;
    this.tvSelectDelete = tvSelectDelete;
    this.tvSelectForward = tvSelectForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatroomSelectModeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is not attached and gets no layout params from
    // a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatroomSelectModeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root, while false leaves attachment
    // to the explicit addView below and keeps root, not parent, as the view given to bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_chatroom_select_mode_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatroomSelectModeBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below, and id always
    // holds the last id tried. For example, if select_delete_layout is absent, the first five
    // lookups succeed, id is left at R.id.select_delete_layout, and the message names that view.
    missingId: {
      id = R.id.icon_select_archive;
      TextView iconSelectArchive = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectArchive == null) {
        break missingId;
      }

      id = R.id.icon_select_delete;
      TextView iconSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectDelete == null) {
        break missingId;
      }

      id = R.id.icon_select_forward;
      TextView iconSelectForward = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectForward == null) {
        break missingId;
      }

      id = R.id.layout_select_mode_bottom_bar;
      LinearLayout layoutSelectModeBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectModeBottomBar == null) {
        break missingId;
      }

      id = R.id.select_archive_layout;
      LinearLayout selectArchiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectArchiveLayout == null) {
        break missingId;
      }

      id = R.id.select_delete_layout;
      LinearLayout selectDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteLayout == null) {
        break missingId;
      }

      id = R.id.select_forward_layout;
      LinearLayout selectForwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectForwardLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_archive;
      TextView tvSelectArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectArchive == null) {
        break missingId;
      }

      id = R.id.tv_select_delete;
      TextView tvSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_forward;
      TextView tvSelectForward = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectForward == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewChatroomSelectModeBottomBarBinding((LinearLayout) rootView, iconSelectArchive,
          iconSelectDelete, iconSelectForward, layoutSelectModeBottomBar, selectArchiveLayout,
          selectDeleteLayout, selectForwardLayout, tvSelectArchive, tvSelectDelete,
          tvSelectForward);
    }
    // getResourceName turns the integer id left by the failed step into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare nothing, and a binding with some fields
    // missing is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
