/*
 * Gives typed access to the page_scan_login_ensure layout: a FrameLayout root holding three
 * TextViews and a LinearLayout. inflate loads the layout and hands the root to bind. bind finds
 * the four children in order and builds the binding only if all are present; otherwise it throws
 * with the first missing id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageScanLoginEnsureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the view with id bt_login_cancel must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView btLoginCancel;

  @NonNull
  public final TextView btLoginEnsure;

  @NonNull
  public final TextView btLoginEnsurePlatformInfo;

  @NonNull
  public final LinearLayout llScanLogin;

  /**
   * Private; instances come only from bind, after every child was found.
   */
  private PageScanLoginEnsureBinding(@NonNull FrameLayout rootView, @NonNull TextView btLoginCancel,
      @NonNull TextView btLoginEnsure, @NonNull TextView btLoginEnsurePlatformInfo,
      @NonNull LinearLayout llScanLogin) {
    this.rootView = rootView;
    this.btLoginCancel = btLoginCancel;
    this.btLoginEnsure = btLoginEnsure;
    this.btLoginEnsurePlatformInfo = btLoginEnsurePlatformInfo;
    this.llScanLogin = llScanLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageScanLoginEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageScanLoginEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the return value for bind. A supplied parent still lets
    // the root's layout params match it.
    View root = inflater.inflate(R.layout.page_scan_login_ensure, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageScanLoginEnsureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_login_cancel;
      TextView btLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (btLoginCancel == null) {
        break missingId;
      }

      id = R.id.bt_login_ensure;
      TextView btLoginEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btLoginEnsure == null) {
        break missingId;
      }

      id = R.id.bt_login_ensure_platform_info;
      TextView btLoginEnsurePlatformInfo = ViewBindings.findChildViewById(rootView, id);
      if (btLoginEnsurePlatformInfo == null) {
        break missingId;
      }

      id = R.id.ll_scan_login;
      LinearLayout llScanLogin = ViewBindings.findChildViewById(rootView, id);
      if (llScanLogin == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after all four children were found.
      return new PageScanLoginEnsureBinding((FrameLayout) rootView, btLoginCancel, btLoginEnsure,
          btLoginEnsurePlatformInfo, llScanLogin);
    }
    // Example: if bt_login_cancel exists but bt_login_ensure does not, id is R.id.bt_login_ensure.
    // The message names it, and the last two ids are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
