/*
 * Holds typed references to the views of the rename_dialog layout, whose root is a RelativeLayout.
 * inflate builds that tree from the layout resource and passes its root to bind. bind looks up
 * seven child views by ID in a fixed order and fails on the first one not found, so a returned
 * binding has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idPbProgress;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ClearEditText ivContent;

  @NonNull
  public final LinearLayout ivLayout;

  @NonNull
  public final TextView ivOk;

  @NonNull
  public final TextView ivTitle;

  /**
   * The same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout lLayoutBg;

  @NonNull
  public final LinearLayout ly;

  private RenameDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar idPbProgress,
      @NonNull TextView ivCancel, @NonNull ClearEditText ivContent,
      @NonNull LinearLayout ivLayout, @NonNull TextView ivOk, @NonNull TextView ivTitle,
      @NonNull RelativeLayout lLayoutBg, @NonNull LinearLayout ly) {
    this.rootView = rootView;
    this.idPbProgress = idPbProgress;
    this.ivCancel = ivCancel;
    this.ivContent = ivContent;
    this.ivLayout = ivLayout;
    this.ivOk = ivOk;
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
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned and gets parent's layout params when a
    // parent is given; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a null result breaks out of this block, and the code
    // after it turns that last ID into a resource name for the error, so the message names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.id_pb_progress;
      ProgressBar idPbProgress = ViewBindings.findChildViewById(rootView, id);
      if (idPbProgress == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ClearEditText ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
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

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // No lookup for lLayoutBg: it is the root view itself, cast to RelativeLayout, which throws
      // ClassCastException if the layout root is any other type.
      RelativeLayout lLayoutBg = (RelativeLayout) rootView;

      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      return new RenameDialogBinding((RelativeLayout) rootView, idPbProgress, ivCancel, ivContent,
          ivLayout, ivOk, ivTitle, lLayoutBg, ly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
