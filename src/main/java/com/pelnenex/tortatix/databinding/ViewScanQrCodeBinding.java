/*
 * Binds the view_scan_qr_code layout: a ConstraintLayout root with a notice TextView, a flashlight
 * TextView and a ZXingView scanner view. The inflate overloads create the tree and route its root
 * to bind. bind resolves the three children in order and builds the holder only if each exists.
 * Otherwise it throws, naming the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelnenex.tortatix.R;

public final class ViewScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idTvScanNotice;

  @NonNull
  public final TextView tvFlashLight;

  /**
   * Typed as ZXingView so callers can use the scanner's own methods without casting.
   */
  @NonNull
  public final ZXingView zxingview;

  private ViewScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idTvScanNotice, @NonNull TextView tvFlashLight,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.idTvScanNotice = idTvScanNotice;
    this.tvFlashLight = tvFlashLight;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it after
    // an inflation that did not attach.
    View root = inflater.inflate(R.layout.view_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanQrCodeBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_tv_scan_notice;
      TextView idTvScanNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvScanNotice == null) {
        break missingId;
      }

      id = R.id.tv_flash_light;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      // Checked last, so if both tv_flash_light and zxingview are absent the message names
      // tv_flash_light, the earlier of the two.
      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      return new ViewScanQrCodeBinding((ConstraintLayout) rootView, idTvScanNotice, tvFlashLight,
          zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
