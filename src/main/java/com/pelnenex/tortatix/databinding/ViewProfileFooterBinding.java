/*
 * Inflates or wraps the profile footer layout: a LinearLayout root with a request TextView, a tip
 * icon and tip text. bind looks up btn_request, iv_tip_icon and tv_tip in order, and throws a
 * NullPointerException naming the first missing one, so a binding that is returned holds all
 * three.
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

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProfileFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and exposed as a TextView, so callers get only TextView methods without casting.
   */
  @NonNull
  public final TextView btnRequest;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvTip;

  private ViewProfileFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRequest,
      @NonNull ImageView ivTipIcon, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.ivTipIcon = ivTipIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_profile_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileFooterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_request;
      TextView btnRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewProfileFooterBinding((LinearLayout) rootView, btnRequest, ivTipIcon, tvTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
