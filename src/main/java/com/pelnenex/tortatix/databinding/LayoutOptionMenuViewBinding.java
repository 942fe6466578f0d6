/*
 * Gives typed access to R.layout.layout_option_menu_view, a LinearLayout root holding three
 * TextViews. inflate creates the tree detached, may add it to a parent, and passes it to bind.
 * bind finds tv_comment, tv_like and tv_views, in that order, before the private constructor
 * stores them.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOptionMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout, tvComment and tvViews are plain TextViews, unlike the same-named fields in
   * LayoutCommentInputViewBinding.
   */
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvViews;

  private LayoutOptionMenuViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment,
      @NonNull TextView tvLike, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the LinearLayout root rather than the parent, even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.layout_option_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // On the first lookup that returns null, control leaves the block with id set to that view; if
    // only tv_views is missing, the message names tv_views.
    missingId: {
      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutOptionMenuViewBinding((LinearLayout) rootView, tvComment, tvLike, tvViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
