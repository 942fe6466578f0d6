/*
 * Binds the popwin_create_group_type_select layout, rooted at a LinearLayout, to three
 * LinearLayout children and one plain View. The inflate methods build the tree and hand it to
 * bind, which can also take a tree inflated elsewhere. bind checks all four ids in a fixed order
 * and builds the binding only if every one is found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinCreateGroupTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChatGroup;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout layoutScan;

  /**
   * Typed as plain View, so callers reach only View methods on it unless they cast.
   */
  @NonNull
  public final View layoutTodoLine;

  private PopwinCreateGroupTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChatGroup, @NonNull LinearLayout layoutNote,
      @NonNull LinearLayout layoutScan, @NonNull View layoutTodoLine) {
    this.rootView = rootView;
    this.layoutChatGroup = layoutChatGroup;
    this.layoutNote = layoutNote;
    this.layoutScan = layoutScan;
    this.layoutTodoLine = layoutTodoLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinCreateGroupTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinCreateGroupTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false since an attaching inflate returns the parent, not the root that bind
    // must search and cast.
    View root = inflater.inflate(R.layout.popwin_create_group_type_select, parent, false);
    // A true value with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinCreateGroupTypeSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out here with id still set to the view that was not found, skipping
    // the constructor.
    missingId: {
      // If both layout_chat_group and layout_note are absent, only layout_chat_group is reported,
      // since it is checked first.
      id = R.id.layout_chat_group;
      LinearLayout layoutChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatGroup == null) {
        break missingId;
      }

      id = R.id.layout_note;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layout_todo_line;
      View layoutTodoLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodoLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopwinCreateGroupTypeSelectBinding((LinearLayout) rootView, layoutChatGroup,
          layoutNote, layoutScan, layoutTodoLine);
    }
    // getResourceName gives the package:type/entry form of the saved id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
