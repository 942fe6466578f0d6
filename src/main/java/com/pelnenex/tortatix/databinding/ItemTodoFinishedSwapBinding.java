/*
 * Binds the item_todo_finished_swap layout, a LinearLayout holding two TextViews under the IDs
 * id_tv_todo_swap_delete and id_tv_todo_swap_quit. inflate creates the root and passes it to bind.
 * bind finds both children and builds the binding, or throws naming the first one absent.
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

public final class ItemTodoFinishedSwapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvTodoSwapDelete;

  @NonNull
  public final TextView idTvTodoSwapQuit;

  private ItemTodoFinishedSwapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvTodoSwapDelete, @NonNull TextView idTvTodoSwapQuit) {
    this.rootView = rootView;
    this.idTvTodoSwapDelete = idTvTodoSwapDelete;
    this.idTvTodoSwapQuit = idTvTodoSwapQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoFinishedSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoFinishedSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_finished_swap, parent, false);
    if (attachToParent) {
      // The root is added to parent only on request; otherwise parent only gives the inflater
      // layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoFinishedSwapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Delete is looked up before quit, so when both are absent the message names
      // id_tv_todo_swap_delete.
      id = R.id.id_tv_todo_swap_delete;
      TextView idTvTodoSwapDelete = ViewBindings.findChildViewById(rootView, id);
      if (idTvTodoSwapDelete == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_swap_quit;
      TextView idTvTodoSwapQuit = ViewBindings.findChildViewById(rootView, id);
      if (idTvTodoSwapQuit == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ItemTodoFinishedSwapBinding((LinearLayout) rootView, idTvTodoSwapDelete,
          idTvTodoSwapQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
