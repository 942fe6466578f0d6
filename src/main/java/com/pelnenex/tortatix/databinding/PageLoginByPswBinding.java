/*
 * Gives typed access to the views of the page_login_by_psw layout. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated tree straight to bind. bind resolves eight child views in a fixed order and hands them,
 * with the LinearLayout root, to the private constructor, which stores them in final fields. A
 * missing child stops the lookup with a NullPointerException naming it, so a partly filled binding
 * is never returned.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageLoginByPswBinding implements ViewBinding {
  /**
   * The top of the inflated tree, cast to LinearLayout in bind and handed out by getRoot.
   */
  private final LinearLayout rootView;

  public final TextView btLoginByPswNext;

  public final CheckBox cbLoginByPsw;

  public final ClearEditText etLoginByPsw;

  public final LinearLayout llPassword;

  public final TextView tvLoginByPswSwitchToForget;

  public final TextView tvLoginByPswSwitchToVerifyCode;

  public final TextView tvLoginByPswTitle;

  public final TextView tvLoginByPswWarning;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of the public fields
   * is ever null.
   */
  private PageLoginByPswBinding(LinearLayout rootView,
      TextView btLoginByPswNext, CheckBox cbLoginByPsw,
      ClearEditText etLoginByPsw, LinearLayout llPassword,
      TextView tvLoginByPswSwitchToForget, TextView tvLoginByPswSwitchToVerifyCode,
      TextView tvLoginByPswTitle, TextView tvLoginByPswWarning) {
    this.rootView = rootView;
    this.btLoginByPswNext = btLoginByPswNext;
    this.cbLoginByPsw = cbLoginByPsw;
    this.etLoginByPsw = etLoginByPsw;
    this.llPassword = llPassword;
    this.tvLoginByPswSwitchToForget = tvLoginByPswSwitchToForget;
    this.tvLoginByPswSwitchToVerifyCode = tvLoginByPswSwitchToVerifyCode;
    this.tvLoginByPswTitle = tvLoginByPswTitle;
    this.tvLoginByPswWarning = tvLoginByPswWarning;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static PageLoginByPswBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageLoginByPswBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so the root still gets layout params
    // for that parent, while the call returns the root rather than the parent. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_login_by_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageLoginByPswBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it, with id still
    // holding the identifier that failed; the return inside is reached only when all eight lookups
    // succeed.
    missingId: {
      id = R.id.bt_login_by_psw_next;
      TextView btLoginByPswNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btLoginByPswNext == null) {
        break missingId;
      }

      id = R.id.cb_login_by_psw;
      CheckBox cbLoginByPsw = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbLoginByPsw == null) {
        break missingId;
      }

      id = R.id.et_login_by_psw;
      ClearEditText etLoginByPsw = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLoginByPsw == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_by_psw_switch_to_forget;
      TextView tvLoginByPswSwitchToForget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPswSwitchToForget == null) {
        break missingId;
      }

      id = R.id.tv_login_by_psw_switch_to_verify_code;
      TextView tvLoginByPswSwitchToVerifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPswSwitchToVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login_by_psw_title;
      TextView tvLoginByPswTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPswTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_by_psw_warning;
      TextView tvLoginByPswWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPswWarning == null) {
        break missingId;
      }

      // The root is cast here, after all children were found; a tree whose top view is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      return new PageLoginByPswBinding((LinearLayout) rootView, btLoginByPswNext, cbLoginByPsw,
          etLoginByPsw, llPassword, tvLoginByPswSwitchToForget, tvLoginByPswSwitchToVerifyCode,
          tvLoginByPswTitle, tvLoginByPswWarning);
    }
    // For example, if cb_login_by_psw is absent, id still equals R.id.cb_login_by_psw,
    // getResourceName gives a name of the form package:id/cb_login_by_psw, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
