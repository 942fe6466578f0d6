/*
 * Binds the rv_item_post_detail_comment_empty_view layout, which needs no child lookups: the
 * binding holds only its LinearLayout root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class RvItemPostDetailCommentEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvItemPostDetailCommentEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostDetailCommentEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPostDetailCommentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root comes back; attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_post_detail_comment_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPostDetailCommentEmptyViewBinding bind(@NonNull View rootView) {
    // With no child IDs to check, the only failure left is a null root, reported as
    // NullPointerException with the message rootView; a root that is not a LinearLayout fails the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemPostDetailCommentEmptyViewBinding((LinearLayout) rootView);
  }
}
