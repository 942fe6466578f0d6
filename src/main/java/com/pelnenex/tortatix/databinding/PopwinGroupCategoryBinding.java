/*
 * Binds the popwin_group_category layout, whose root must be a LinearLayout, to three Button
 * children and two plain View children. Either inflate method produces the tree and passes it to
 * bind, which finds all five ids in turn and builds the binding only when every one is present. A
 * tree missing any of them makes bind throw, so the fields of a returned binding are never null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBtCreateGroup;

  /**
   * Typed as plain View, as is lineRenameCategory, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lineMoveOut;

  @NonNull
  public final View lineRenameCategory;

  @NonNull
  public final Button removeCategory;

  @NonNull
  public final Button renameCategory;

  private PopwinGroupCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button idBtCreateGroup, @NonNull View lineMoveOut, @NonNull View lineRenameCategory,
      @NonNull Button removeCategory, @NonNull Button renameCategory) {
    this.rootView = rootView;
    this.idBtCreateGroup = idBtCreateGroup;
    this.lineMoveOut = lineMoveOut;
    this.lineRenameCategory = lineRenameCategory;
    this.removeCategory = removeCategory;
    this.renameCategory = renameCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because an attaching inflate would return the parent instead of the new root
    // that bind needs.
    View root = inflater.inflate(R.layout.popwin_group_category, parent, false);
    // A true value needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinGroupCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, with id left on the view
    // that was missing.
    missingId: {
      id = R.id.id_bt_create_group;
      Button idBtCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (idBtCreateGroup == null) {
        break missingId;
      }

      id = R.id.line_move_out;
      View lineMoveOut = ViewBindings.findChildViewById(rootView, id);
      if (lineMoveOut == null) {
        break missingId;
      }

      id = R.id.line_rename_category;
      View lineRenameCategory = ViewBindings.findChildViewById(rootView, id);
      if (lineRenameCategory == null) {
        break missingId;
      }

      // If both remove_category and rename_category are absent, the message names remove_category,
      // because it is checked first.
      id = R.id.remove_category;
      Button removeCategory = ViewBindings.findChildViewById(rootView, id);
      if (removeCategory == null) {
        break missingId;
      }

      id = R.id.rename_category;
      Button renameCategory = ViewBindings.findChildViewById(rootView, id);
      if (renameCategory == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PopwinGroupCategoryBinding((LinearLayout) rootView, idBtCreateGroup, lineMoveOut,
          lineRenameCategory, removeCategory, renameCategory);
    }
    // Turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
