/*
 * Binds the dialog_fragment_comment_list layout, whose root is a ConstraintLayout, to typed fields
 * for a close image, a CommentInputView, a FragmentContainerView, a CommonLoadPlaceholder, a
 * RecyclerView and a text view. Both inflate overloads lead to bind. bind looks the six children
 * up in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not resolve.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.CommentInputView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * Instances hold final, non-null references only. The private constructor is reachable solely
 * through bind, after every lookup has been checked.
 */
public final class DialogFragmentCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommentInputView commentInputView;

  /**
   * Here the container is a child found by id, unlike the comment detail layout, where the
   * container is the root itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView text;

  /**
   * The argument order must line up with the constructor call in bind.
   */
  private DialogFragmentCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull CommentInputView commentInputView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvComment,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.commentInputView = commentInputView;
    this.fragmentContainerView = fragmentContainerView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvComment = rvComment;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so bind receives the layout root. The root is added
   * to parent afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogFragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Custom view types such as CommentInputView and CommonLoadPlaceholder are looked up like any
   * other view. The layout must declare them with these ids and these classes, or bind fails.
   */
  @NonNull
  public static DialogFragmentCommentListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break leaves id at the lookup that returned null. For example, if rv_comment is absent,
    // the message names rv_comment and the text lookup is skipped.
    missingId: {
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

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views. The cast requires the root to
      // be a ConstraintLayout.
      return new DialogFragmentCommentListBinding((ConstraintLayout) rootView, btnClose,
          commentInputView, fragmentContainerView, loadPlaceholder, rvComment, text);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
