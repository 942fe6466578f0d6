/*
 * Gives typed access to the seven views of the comment detail screen under a ConstraintLayout
 * root: two ImageViews, a CommentInputView, a CommonLoadPlaceholder, a RecyclerView, a TextView
 * and a plain View. Callers get an instance from inflate, which inflates the layout and delegates
 * to bind, or from bind directly on an existing view tree. bind resolves the children in a fixed
 * order and builds the object only after all seven are found, so the public fields are never null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.CommentInputView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentCommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommentInputView commentInputView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewShadow;

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so this method always gets the layout root back;
    // inflating with attach true would return parent instead. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose,
      @NonNull CommentInputView commentInputView, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvComment, @NonNull TextView tvTitle, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.commentInputView = commentInputView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvComment = rvComment;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static FragmentCommentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run btn_back, btn_close, comment_input_view, load_placeholder, rv_comment, tv_title,
    // view_shadow; when several are absent, only the first in this order is reported. Example: if
    // both rv_comment and view_shadow are missing, the break at rv_comment leaves id at
    // R.id.rv_comment and view_shadow is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new FragmentCommentDetailBinding((ConstraintLayout) rootView, btnBack, btnClose,
          commentInputView, loadPlaceholder, rvComment, tvTitle, viewShadow);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/entry,
    // so the message shows which child was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
