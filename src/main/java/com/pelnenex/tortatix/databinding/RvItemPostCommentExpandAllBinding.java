/*
 * Binds the rv_item_post_comment_expand_all layout, a LinearLayout root with one required TextView
 * tv_expand_all_comments; inflate builds the tree and bind finds the TextView and keeps it with
 * the root.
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

public final class RvItemPostCommentExpandAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpandAllComments;

  private RvItemPostCommentExpandAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpandAllComments) {
    this.rootView = rootView;
    this.tvExpandAllComments = tvExpandAllComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostCommentExpandAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPostCommentExpandAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout root rather than parent; attaching is left
    // to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_post_comment_expand_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPostCommentExpandAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a null lookup the block exits and the exception message carries the resource name of
      // tv_expand_all_comments.
      id = R.id.tv_expand_all_comments;
      TextView tvExpandAllComments = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAllComments == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RvItemPostCommentExpandAllBinding((LinearLayout) rootView, tvExpandAllComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
