/*
 * Wraps the rv_item_post_comment layout, a ConstraintLayout root with seven required children,
 * among them the ImageView btn_delete, the LinearLayout ll_sub_comment, a Space, a
 * ReadMoreTextView and a PostCommentUserInfoView. inflate builds the tree and delegates to bind,
 * which resolves the children in declaration order and throws on the first missing one, so callers
 * never get a partly filled binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.PostCommentUserInfoView;
import com.velrofen.widget.ReadMoreTextView;
import com.pelnenex.tortatix.R;

public final class RvItemPostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final LinearLayout llSubComment;

  @NonNull
  public final Space space;

  @NonNull
  public final ReadMoreTextView tvCommentContent;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final PostCommentUserInfoView userInfoView;

  /**
   * Called only from bind, after all seven lookups have returned non-null.
   */
  private RvItemPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull LinearLayout llSubComment, @NonNull Space space,
      @NonNull ReadMoreTextView tvCommentContent, @NonNull TextView tvReply,
      @NonNull TextView tvTime, @NonNull PostCommentUserInfoView userInfoView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llSubComment = llSubComment;
    this.space = space;
    this.tvCommentContent = tvCommentContent;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is this layout's root; with
    // attachToParent true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.rv_item_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPostCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ll_sub_comment;
      LinearLayout llSubComment = ViewBindings.findChildViewById(rootView, id);
      if (llSubComment == null) {
        break missingId;
      }

      // The Space is looked up and required like any visible view, so removing it from the layout
      // makes bind throw.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      ReadMoreTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The user_info_view ID is also used in rv_item_post, but here it must resolve to a
      // PostCommentUserInfoView; a view of another class would fail the cast.
      id = R.id.user_info_view;
      PostCommentUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      return new RvItemPostCommentBinding((ConstraintLayout) rootView, btnDelete, llSubComment,
          space, tvCommentContent, tvReply, tvTime, userInfoView);
    }
    // id still holds the ID whose lookup returned null, so the message names that view, e.g.
    // tv_reply if the first four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
