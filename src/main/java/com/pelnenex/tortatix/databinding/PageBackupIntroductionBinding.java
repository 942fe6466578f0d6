/*
 * Inflates the page_backup_introduction layout and binds its LinearLayout root together with one
 * TextView, id_tx_backup_continue. inflate builds the tree unattached, adds it to the parent when
 * asked, then calls bind. bind can also wrap a tree inflated elsewhere and throws when the
 * TextView cannot be found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBackupIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxBackupContinue;

  private PageBackupIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTxBackupContinue) {
    this.rootView = rootView;
    this.idTxBackupContinue = idTxBackupContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBackupIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackupIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false, then addView below, keeps the parent's layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.page_backup_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackupIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_tx_backup_continue;
      // The view at id_tx_backup_continue must be a TextView or a subclass such as Button, or this
      // cast throws ClassCastException.
      TextView idTxBackupContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxBackupContinue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new PageBackupIntroductionBinding((LinearLayout) rootView, idTxBackupContinue);
    }
    // With the TextView missing, the message reads "Missing required view with ID:
    // com.pelnenex.tortatix:id/id_tx_backup_continue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
