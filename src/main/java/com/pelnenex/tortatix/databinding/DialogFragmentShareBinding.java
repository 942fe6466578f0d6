/*
 * Binds the share dialog layout: a ConstraintLayout root with twelve required children. They are
 * the close and send controls, the content editor, the avatar, the user and account labels, and a
 * link area. Creation always flows from inflate to bind to the private constructor. bind checks
 * every child in turn, so a returned binding never carries a null field. A layout missing any of
 * the twelve ids raises a NullPointerException whose message carries that id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as TextView rather than Button, so callers attach click handling to a text view; bind
   * would fail with ClassCastException if the layout used an unrelated type under btn_send.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flLink;

  /**
   * A Guideline only positions other views in the ConstraintLayout and is not drawn, but bind
   * still treats it as required like every other child.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivChangeUserType;

  @NonNull
  public final ImageFilterView ivLink;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind, so adding a view
   * means updating the field, this signature and bind in step.
   */
  private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnSend, @NonNull EditText etContent,
      @NonNull FrameLayout flLink, @NonNull Guideline guide, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivChangeUserType, @NonNull ImageFilterView ivLink, @NonNull TextView text,
      @NonNull TextView tvAccountType, @NonNull TextView tvLink, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.flLink = flLink;
    this.guide = guide;
    this.ivAvatar = ivAvatar;
    this.ivChangeUserType = ivChangeUserType;
    this.ivLink = ivLink;
    this.text = text;
    this.tvAccountType = tvAccountType;
    this.tvLink = tvLink;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens only through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if only tv_link is absent, the first ten lookups succeed, id is left at
    // R.id.tv_link, and the break skips the constructor so the message names tv_link.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_link;
      FrameLayout flLink = ViewBindings.findChildViewById(rootView, id);
      if (flLink == null) {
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

      id = R.id.iv_link;
      ImageFilterView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentShareBinding((ConstraintLayout) rootView, btnClose, btnSend,
          etContent, flLink, guide, ivAvatar, ivChangeUserType, ivLink, text, tvAccountType, tvLink,
          tvUserName);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not a known resource,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
