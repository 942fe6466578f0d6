/*
 * Builds a typed holder for the page_my_account layout. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up five child views by id, casts each to its declared type
 * and stores them, with the LinearLayout root, in final public fields. If any id is absent, bind
 * throws, so it never returns a partly filled binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageMyAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSetPswCastRight;

  public final RelativeLayout layoutDevicesManager;

  public final RelativeLayout layoutLogoff;

  public final RelativeLayout layoutModifyPwd;

  public final TextView tvSetPswBadge;

  private PageMyAccountBinding(LinearLayout rootView, ImageView ivSetPswCastRight,
      RelativeLayout layoutDevicesManager, RelativeLayout layoutLogoff,
      RelativeLayout layoutModifyPwd, TextView tvSetPswBadge) {
    this.rootView = rootView;
    this.ivSetPswCastRight = ivSetPswCastRight;
    this.layoutDevicesManager = layoutDevicesManager;
    this.layoutLogoff = layoutLogoff;
    this.layoutModifyPwd = layoutModifyPwd;
    this.tvSetPswBadge = tvSetPswBadge;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View because bind has already cast the root to that type.
    return rootView;
  }

  public static PageMyAccountBinding inflate(LayoutInflater inflater) {
    // The null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PageMyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageMyAccountBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the throw, with id still naming the failed lookup.
    // Example: if the first two views exist but layout_logoff does not, id is R.id.layout_logoff,
    // and the later ids are never checked.
    missingId: {
      id = R.id.iv_set_psw_cast_right;
      ImageView ivSetPswCastRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetPswCastRight == null) {
        break missingId;
      }

      id = R.id.layout_devices_manager;
      RelativeLayout layoutDevicesManager = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDevicesManager == null) {
        break missingId;
      }

      id = R.id.layout_logoff;
      RelativeLayout layoutLogoff = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoff == null) {
        break missingId;
      }

      id = R.id.layout_modify_pwd;
      RelativeLayout layoutModifyPwd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_set_psw_badge;
      TextView tvSetPswBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswBadge == null) {
        break missingId;
      }

      // This cast throws ClassCastException instead of the missing-view error if the passed root
      // is not a LinearLayout.
      return new PageMyAccountBinding((LinearLayout) rootView, ivSetPswCastRight,
          layoutDevicesManager, layoutLogoff, layoutModifyPwd, tvSetPswBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
