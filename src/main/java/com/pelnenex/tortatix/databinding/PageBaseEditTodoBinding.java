package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.FixSlideCursorFocusEditText;

public final class PageBaseEditTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixSlideCursorFocusEditText etInputTodo;

  @NonNull
  public final ImageView ivCastRight;

  @NonNull
  public final ImageView ivClearRemindTime;

  @NonNull
  public final LinearLayout layoutRemindTime;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvTodoCount;

  private PageBaseEditTodoBinding(@NonNull LinearLayout rootView,
      @NonNull FixSlideCursorFocusEditText etInputTodo, @NonNull ImageView ivCastRight,
      @NonNull ImageView ivClearRemindTime, @NonNull LinearLayout layoutRemindTime,
      @NonNull TextView tvClear, @NonNull TextView tvRemindTime, @NonNull TextView tvTodoCount) {
    this.rootView = rootView;
    this.etInputTodo = etInputTodo;
    this.ivCastRight = ivCastRight;
    this.ivClearRemindTime = ivClearRemindTime;
    this.layoutRemindTime = layoutRemindTime;
    this.tvClear = tvClear;
    this.tvRemindTime = tvRemindTime;
    this.tvTodoCount = tvTodoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseEditTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseEditTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.page_base_edit_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseEditTodoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Each step sets id before searching, and the first null breaks out of this block and skips
    // the rest. The error therefore names only the first absent view, even when later ones are
    // missing too.
    missingId: {
      id = R.id.et_input_todo;
      // findChildViewById searches the root's descendants, so a view with this id must sit below
      // the root.
      FixSlideCursorFocusEditText etInputTodo = ViewBindings.findChildViewById(rootView, id);
      if (etInputTodo == null) {
        break missingId;
      }

      id = R.id.iv_cast_right;
      ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRight == null) {
        break missingId;
      }

      id = R.id.iv_clear_remind_time;
      ImageView ivClearRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearRemindTime == null) {
        break missingId;
      }

      id = R.id.layout_remind_time;
      LinearLayout layoutRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_todo_count;
      TextView tvTodoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast happens last, after
      // every child was found.
      return new PageBaseEditTodoBinding((LinearLayout) rootView, etInputTodo, ivCastRight,
          ivClearRemindTime, layoutRemindTime, tvClear, tvRemindTime, tvTodoCount);
    }
    // getResourceName returns the full name in package:type/entry form, so if tv_clear were the
    // first view missing the message would end with the package name followed by :id/tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
