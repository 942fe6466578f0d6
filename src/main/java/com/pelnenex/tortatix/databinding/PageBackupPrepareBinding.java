/*
 * Wraps a backup-preparation layout whose root is a LinearLayout and keeps typed references to
 * seven of its child views: an error image, a QR code image, loading, error and QR containers, a
 * progress bar and a notice text. Both inflate methods end in bind, and bind can also take a view
 * inflated elsewhere. bind looks up every child once and stops at the first absent id; when all
 * are found, it builds the instance through the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBackupPrepareBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor and is never null, because bind calls the
   * constructor only after every lookup has returned a view.
   */
  @NonNull
  public final ImageView idIvBackupNetError;

  @NonNull
  public final ImageView idIvBackupPrepareQrcode;

  @NonNull
  public final LinearLayout idLlBackupPrepareLoading;

  @NonNull
  public final LinearLayout idLlBackupPrepareNetError;

  @NonNull
  public final LinearLayout idLlBackupPrepareQrcode;

  @NonNull
  public final ProgressBar idPbMidProgressNotice;

  @NonNull
  public final TextView idTvBackupPrepareQrcodeNotice;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate.
   */
  private PageBackupPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvBackupNetError, @NonNull ImageView idIvBackupPrepareQrcode,
      @NonNull LinearLayout idLlBackupPrepareLoading,
      @NonNull LinearLayout idLlBackupPrepareNetError,
      @NonNull LinearLayout idLlBackupPrepareQrcode, @NonNull ProgressBar idPbMidProgressNotice,
      @NonNull TextView idTvBackupPrepareQrcodeNotice) {
    this.rootView = rootView;
    this.idIvBackupNetError = idIvBackupNetError;
    this.idIvBackupPrepareQrcode = idIvBackupPrepareQrcode;
    this.idLlBackupPrepareLoading = idLlBackupPrepareLoading;
    this.idLlBackupPrepareNetError = idLlBackupPrepareNetError;
    this.idLlBackupPrepareQrcode = idLlBackupPrepareQrcode;
    this.idPbMidProgressNotice = idPbMidProgressNotice;
    this.idTvBackupPrepareQrcodeNotice = idTvBackupPrepareQrcodeNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBackupPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackupPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent's layout params still
    // shape the root, and the attach happens explicitly below. Calling with attachToParent true
    // and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_backup_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackupPrepareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.id_iv_backup_net_error;
      ImageView idIvBackupNetError = ViewBindings.findChildViewById(rootView, id);
      if (idIvBackupNetError == null) {
        break missingId;
      }

      id = R.id.id_iv_backup_prepare_qrcode;
      ImageView idIvBackupPrepareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idIvBackupPrepareQrcode == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_prepare_loading;
      LinearLayout idLlBackupPrepareLoading = ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupPrepareLoading == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_prepare_net_error;
      LinearLayout idLlBackupPrepareNetError = ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupPrepareNetError == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_prepare_qrcode;
      LinearLayout idLlBackupPrepareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupPrepareQrcode == null) {
        break missingId;
      }

      id = R.id.id_pb_mid_progress_notice;
      ProgressBar idPbMidProgressNotice = ViewBindings.findChildViewById(rootView, id);
      if (idPbMidProgressNotice == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_prepare_qrcode_notice;
      TextView idTvBackupPrepareQrcodeNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupPrepareQrcodeNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new PageBackupPrepareBinding((LinearLayout) rootView, idIvBackupNetError,
          idIvBackupPrepareQrcode, idLlBackupPrepareLoading, idLlBackupPrepareNetError,
          idLlBackupPrepareQrcode, idPbMidProgressNotice, idTvBackupPrepareQrcodeNotice);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name such as
    // package:id/id_iv_backup_prepare_qrcode. Lookups run in order, so only the first missing view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
