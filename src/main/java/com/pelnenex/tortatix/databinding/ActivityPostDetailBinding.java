/*
 * Binds the activity_post_detail layout, a ConstraintLayout root, to a comment input view, load
 * placeholder, RecyclerView, toolbar and a shadow view. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the five children in order and constructs the binding
 * only when all are found; otherwise it throws with the name of the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.CommentInputView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentInputView commentInputView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final View viewShadow;

  private ActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentInputView commentInputView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull CommonToolbar toolBar, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.commentInputView = commentInputView;
    this.loadPlaceholder = loadPlaceholder;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the returned root is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated ConstraintLayout,
    // which the cast in bind requires, while parent, when given, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found; e.g. a missing recycler_view stops the search after comment_input_view and
    // load_placeholder, and tool_bar and view_shadow are not searched.
    missingId: {
      id = R.id.comment_input_view;
      CommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, as with a root inflated
      // from some other layout.
      return new ActivityPostDetailBinding((ConstraintLayout) rootView, commentInputView,
          loadPlaceholder, recyclerView, toolBar, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
