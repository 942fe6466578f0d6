/*
 * Binds the backup mode selection layout, rooted in a LinearLayout. It exposes two option rows,
 * "all" and "simple", each with a radio button, a container and name, notice and size texts. It
 * also exposes a container for the choices, storage-left and storage-not-enough texts, and a
 * continue text. inflate creates the view tree and passes it to bind, which resolves each child by
 * id in a fixed order, throws on the first one that is absent, and otherwise hands all fourteen
 * views to the private constructor. The class only holds references; reacting to the radio buttons
 * or filling the texts is left to callers.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBackupSelectModeBinding implements ViewBinding {
  /**
   * The view handed to bind. getRoot returns it unchanged, so the binding and any parent see the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and assigned only in the constructor, so a binding always points at
   * the views found by the bind call that created it.
   */
  @NonNull
  public final RadioButton idRbBackupModeAll;

  @NonNull
  public final RadioButton idRbBackupModeSimple;

  @NonNull
  public final LinearLayout idRgBackupModeSelect;

  @NonNull
  public final RelativeLayout idRlBackupModeAll;

  @NonNull
  public final RelativeLayout idRlBackupModeSimple;

  @NonNull
  public final TextView idTvBackupModeAllName;

  @NonNull
  public final TextView idTvBackupModeAllNotice;

  @NonNull
  public final TextView idTvBackupModeAllSize;

  @NonNull
  public final TextView idTvBackupModeSimpleName;

  @NonNull
  public final TextView idTvBackupModeSimpleNotice;

  @NonNull
  public final TextView idTvBackupModeSimpleSize;

  @NonNull
  public final TextView idTvBackupModeStorageLeft;

  @NonNull
  public final TextView idTvBackupModeStorageNotEnough;

  @NonNull
  public final TextView idTxBackupContinue;

  /**
   * Several parameters share the type TextView, so callers must pass them in exactly the declared
   * order; a swap still compiles but wires texts to the wrong fields.
   */
  private PageBackupSelectModeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton idRbBackupModeAll, @NonNull RadioButton idRbBackupModeSimple,
      @NonNull LinearLayout idRgBackupModeSelect, @NonNull RelativeLayout idRlBackupModeAll,
      @NonNull RelativeLayout idRlBackupModeSimple, @NonNull TextView idTvBackupModeAllName,
      @NonNull TextView idTvBackupModeAllNotice, @NonNull TextView idTvBackupModeAllSize,
      @NonNull TextView idTvBackupModeSimpleName, @NonNull TextView idTvBackupModeSimpleNotice,
      @NonNull TextView idTvBackupModeSimpleSize, @NonNull TextView idTvBackupModeStorageLeft,
      @NonNull TextView idTvBackupModeStorageNotEnough, @NonNull TextView idTxBackupContinue) {
    this.rootView = rootView;
    this.idRbBackupModeAll = idRbBackupModeAll;
    this.idRbBackupModeSimple = idRbBackupModeSimple;
    this.idRgBackupModeSelect = idRgBackupModeSelect;
    this.idRlBackupModeAll = idRlBackupModeAll;
    this.idRlBackupModeSimple = idRlBackupModeSimple;
    this.idTvBackupModeAllName = idTvBackupModeAllName;
    this.idTvBackupModeAllNotice = idTvBackupModeAllNotice;
    this.idTvBackupModeAllSize = idTvBackupModeAllSize;
    this.idTvBackupModeSimpleName = idTvBackupModeSimpleName;
    this.idTvBackupModeSimpleNotice = idTvBackupModeSimpleNotice;
    this.idTvBackupModeSimpleSize = idTvBackupModeSimpleSize;
    this.idTvBackupModeStorageLeft = idTvBackupModeStorageLeft;
    this.idTvBackupModeStorageNotEnough = idTvBackupModeStorageNotEnough;
    this.idTxBackupContinue = idTxBackupContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBackupSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackupSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, is done by the addView below
    // so that bind always receives the inflated layout root rather than the parent. With
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_backup_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackupSelectModeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the labeled block is left early it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.id_rb_backup_mode_all;
      RadioButton idRbBackupModeAll = ViewBindings.findChildViewById(rootView, id);
      if (idRbBackupModeAll == null) {
        break missingId;
      }

      id = R.id.id_rb_backup_mode_simple;
      RadioButton idRbBackupModeSimple = ViewBindings.findChildViewById(rootView, id);
      if (idRbBackupModeSimple == null) {
        break missingId;
      }

      // Assigned to LinearLayout, so the assignment throws ClassCastException if the view under
      // this id is of another type. The same holds for every typed lookup in this method.
      id = R.id.id_rg_backup_mode_select;
      LinearLayout idRgBackupModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idRgBackupModeSelect == null) {
        break missingId;
      }

      id = R.id.id_rl_backup_mode_all;
      RelativeLayout idRlBackupModeAll = ViewBindings.findChildViewById(rootView, id);
      if (idRlBackupModeAll == null) {
        break missingId;
      }

      id = R.id.id_rl_backup_mode_simple;
      RelativeLayout idRlBackupModeSimple = ViewBindings.findChildViewById(rootView, id);
      if (idRlBackupModeSimple == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_all_name;
      TextView idTvBackupModeAllName = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeAllName == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_all_notice;
      TextView idTvBackupModeAllNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeAllNotice == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_all_size;
      TextView idTvBackupModeAllSize = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeAllSize == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_simple_name;
      TextView idTvBackupModeSimpleName = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeSimpleName == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_simple_notice;
      TextView idTvBackupModeSimpleNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeSimpleNotice == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_simple_size;
      TextView idTvBackupModeSimpleSize = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeSimpleSize == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_storage_left;
      TextView idTvBackupModeStorageLeft = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeStorageLeft == null) {
        break missingId;
      }

      // Looked up like every other child, so the layout must contain this view even if callers
      // show it only sometimes; otherwise bind throws.
      id = R.id.id_tv_backup_mode_storage_not_enough;
      TextView idTvBackupModeStorageNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeStorageNotEnough == null) {
        break missingId;
      }

      id = R.id.id_tx_backup_continue;
      TextView idTxBackupContinue = ViewBindings.findChildViewById(rootView, id);
      if (idTxBackupContinue == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The root cast throws ClassCastException unless
      // bind was given a LinearLayout.
      return new PageBackupSelectModeBinding((LinearLayout) rootView, idRbBackupModeAll,
          idRbBackupModeSimple, idRgBackupModeSelect, idRlBackupModeAll, idRlBackupModeSimple,
          idTvBackupModeAllName, idTvBackupModeAllNotice, idTvBackupModeAllSize,
          idTvBackupModeSimpleName, idTvBackupModeSimpleNotice, idTvBackupModeSimpleSize,
          idTvBackupModeStorageLeft, idTvBackupModeStorageNotEnough, idTxBackupContinue);
    }
    // If both radio buttons were absent, only the first one, id_rb_backup_mode_all, would be named
    // in the message, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
