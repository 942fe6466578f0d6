/*
 * Binds the dialog_fragment_comment_input layout, a ConstraintLayout root, to typed fields for a
 * send text view, a checkbox, an edit text, a guideline, an avatar image filter view, an image and
 * two text views. inflate creates the tree and passes it to bind. bind resolves the eight children
 * by id in declaration order and builds the binding only if all were found. Otherwise it throws a
 * NullPointerException with the resource name of the first id that failed.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

/**
 * All view fields are final and non-null. Callers can rely on each reference being present once
 * they hold an instance.
 */
public final class DialogFragmentCommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox cbTransmit;

  @NonNull
  public final EditText etComment;

  /**
   * A Guideline is a View in the tree, so it is bound and checked like the other children, and its
   * absence fails bind just the same.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivChangeUserType;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after confirming every argument is non-null. The order must match the
   * return statement in bind.
   */
  private DialogFragmentCommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull CheckBox cbTransmit, @NonNull EditText etComment,
      @NonNull Guideline guide, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivChangeUserType, @NonNull TextView tvAccountType,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cbTransmit = cbTransmit;
    this.etComment = etComment;
    this.guide = guide;
    this.ivAvatar = ivAvatar;
    this.ivChangeUserType = ivChangeUserType;
    this.tvAccountType = tvAccountType;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for layout params, and then attaches with addView if
   * asked. A null parent with attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommentInputBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id changes before each lookup. For example, if et_comment is absent, the block exits with id
    // equal to R.id.et_comment, and the later lookups never run.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_transmit;
      CheckBox cbTransmit = ViewBindings.findChildViewById(rootView, id);
      if (cbTransmit == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change_user_type;
      ImageView ivChangeUserType = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeUserType == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogFragmentCommentInputBinding((ConstraintLayout) rootView, btnSend, cbTransmit,
          etComment, guide, ivAvatar, ivChangeUserType, tvAccountType, tvUserName);
    }
    // Converts the failing int id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
