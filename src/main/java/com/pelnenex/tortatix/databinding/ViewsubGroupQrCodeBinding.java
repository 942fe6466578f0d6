/*
 * Binds a layout whose root LinearLayout doubles as clickRefreshLayout and contains
 * refresh_get_qr_code and refresh_qr_code_tip. inflate loads it and passes the root to bind, which
 * casts the root, looks up the two children, and throws a NullPointerException naming the first
 * one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewsubGroupQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickRefreshLayout;

  @NonNull
  public final ImageView refreshGetQrCode;

  @NonNull
  public final TextView refreshQrCodeTip;

  private ViewsubGroupQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickRefreshLayout, @NonNull ImageView refreshGetQrCode,
      @NonNull TextView refreshQrCodeTip) {
    this.rootView = rootView;
    this.clickRefreshLayout = clickRefreshLayout;
    this.refreshGetQrCode = refreshGetQrCode;
    this.refreshQrCodeTip = refreshQrCodeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewsubGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewsubGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the root through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewsub_group_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewsubGroupQrCodeBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken by cast, not lookup, because findChildViewById never matches the root. Because this
      // is the first step, a root that is not a LinearLayout throws ClassCastException before any
      // child is checked.
      LinearLayout clickRefreshLayout = (LinearLayout) rootView;

      id = R.id.refresh_get_qr_code;
      ImageView refreshGetQrCode = ViewBindings.findChildViewById(rootView, id);
      if (refreshGetQrCode == null) {
        break missingId;
      }

      id = R.id.refresh_qr_code_tip;
      TextView refreshQrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (refreshQrCodeTip == null) {
        break missingId;
      }

      return new ViewsubGroupQrCodeBinding((LinearLayout) rootView, clickRefreshLayout,
          refreshGetQrCode, refreshQrCodeTip);
    }
    // After a break, id is the child that was missing, e.g. R.id.refresh_qr_code_tip when only the
    // tip text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
