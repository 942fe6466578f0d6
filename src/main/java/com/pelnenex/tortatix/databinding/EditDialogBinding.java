/*
 * Binds an input dialog under a RelativeLayout root: a title, an EditText for a password, and
 * cancel and verify text views. Creation runs from either inflate method into bind. bind resolves
 * the four ids in order and throws a NullPointerException with the first missing id's resource
 * name instead of returning a partial binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the iv prefix, ivCancel, ivTitle and ivVerify are TextViews and ivPassword is an
   * EditText; bind fails with ClassCastException if the layout uses an unrelated type under these
   * ids.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final EditText ivPassword;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView ivVerify;

  private EditDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivCancel,
      @NonNull EditText ivPassword, @NonNull TextView ivTitle, @NonNull TextView ivVerify) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPassword = ivPassword;
    this.ivTitle = ivTitle;
    this.ivVerify = ivVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; attaching is done by addView below when
    // requested.
    View root = inflater.inflate(R.layout.edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If iv_cancel and iv_verify are both missing, iv_cancel is reported since its lookup runs
    // first.
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_password;
      EditText ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      TextView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new EditDialogBinding((RelativeLayout) rootView, ivCancel, ivPassword, ivTitle,
          ivVerify);
    }
    // id holds the failing lookup's id because each break happens right after the assignment for
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
