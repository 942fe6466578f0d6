/*
 * Binds the views of the input_dialog layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up eight
 * children by resource id and builds the immutable holder only after every lookup has succeeded.
 * As a result, a returned binding never has a null view field. lLayoutBg and the root are the same
 * RelativeLayout object, so changing either one changes the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idPbProgress;

  @NonNull
  public final ClearEditText ivContent;

  @NonNull
  public final ImageView ivInputClose;

  @NonNull
  public final LinearLayout ivLayout;

  @NonNull
  public final TextView ivOk;

  @NonNull
  public final TextView ivSubTitle;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final RelativeLayout lLayoutBg;

  @NonNull
  public final LinearLayout ly;

  /**
   * Private, so instances come only from bind, which has already checked every argument before
   * calling it.
   */
  private InputDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar idPbProgress,
      @NonNull ClearEditText ivContent, @NonNull ImageView ivInputClose,
      @NonNull LinearLayout ivLayout, @NonNull TextView ivOk, @NonNull TextView ivSubTitle,
      @NonNull TextView ivTitle, @NonNull RelativeLayout lLayoutBg, @NonNull LinearLayout ly) {
    this.rootView = rootView;
    this.idPbProgress = idPbProgress;
    this.ivContent = ivContent;
    this.ivInputClose = ivInputClose;
    this.ivLayout = ivLayout;
    this.ivOk = ivOk;
    this.ivSubTitle = ivSubTitle;
    this.ivTitle = ivTitle;
    this.lLayoutBg = lLayoutBg;
    this.ly = ly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params that
    // suit it; attaching is done separately by addView. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_pb_progress;
      ProgressBar idPbProgress = ViewBindings.findChildViewById(rootView, id);
      if (idPbProgress == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ClearEditText ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_input_close;
      ImageView ivInputClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClose == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      LinearLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      TextView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_sub_title;
      TextView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The l_layout_bg role is carried by the root itself, and findChildViewById searches only
      // below the root, so the root is cast instead of looked up. A root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-id exception.
      RelativeLayout lLayoutBg = (RelativeLayout) rootView;

      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      return new InputDialogBinding((RelativeLayout) rootView, idPbProgress, ivContent,
          ivInputClose, ivLayout, ivOk, ivSubTitle, ivTitle, lLayoutBg, ly);
    }
    // id still holds the id whose lookup failed. For example, if iv_ok is absent, id equals
    // R.id.iv_ok and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
