/*
 * Binds the page_login_verify_code layout to typed fields: a code input view from the
 * com.wynsbin.vciv library and five TextViews, under a LinearLayout root. Inflating goes through
 * inflate, which defers to bind. bind checks each child in turn, and the first absent one aborts
 * with an exception that names its resource, before any instance exists.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.wynsbin.vciv.VerificationCodeInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageLoginVerifyCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the library's VerificationCodeInputView, so bind's cast fails with ClassCastException
   * if the view with this id is of another class.
   */
  public final VerificationCodeInputView etLoginVerifyCodeInput;

  public final TextView tvLoginVerifyCodeCountDown;

  public final TextView tvLoginVerifyCodeResend;

  public final TextView tvLoginVerifyCodeSendNotice;

  public final TextView tvLoginVerifyCodeSwitch;

  public final TextView tvLoginVerifyCodeWarning;

  /**
   * Only bind calls this, and only once all six children have been found, so every field holds a
   * live view.
   */
  private PageLoginVerifyCodeBinding(LinearLayout rootView,
      VerificationCodeInputView etLoginVerifyCodeInput,
      TextView tvLoginVerifyCodeCountDown, TextView tvLoginVerifyCodeResend,
      TextView tvLoginVerifyCodeSendNotice, TextView tvLoginVerifyCodeSwitch,
      TextView tvLoginVerifyCodeWarning) {
    this.rootView = rootView;
    this.etLoginVerifyCodeInput = etLoginVerifyCodeInput;
    this.tvLoginVerifyCodeCountDown = tvLoginVerifyCodeCountDown;
    this.tvLoginVerifyCodeResend = tvLoginVerifyCodeResend;
    this.tvLoginVerifyCodeSendNotice = tvLoginVerifyCodeSendNotice;
    this.tvLoginVerifyCodeSwitch = tvLoginVerifyCodeSwitch;
    this.tvLoginVerifyCodeWarning = tvLoginVerifyCodeWarning;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageLoginVerifyCodeBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static PageLoginVerifyCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the root itself and the parent only supplies
    // layout params. Adding the root happens below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_login_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageLoginVerifyCodeBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return straight to the exception code, and id then names the last
    // view tried.
    missingId: {
      id = R.id.et_login_verify_code_input;
      VerificationCodeInputView etLoginVerifyCodeInput =
          (VerificationCodeInputView) ViewBindings.findChildViewById(rootView, id);
      if (etLoginVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code_count_down;
      TextView tvLoginVerifyCodeCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCodeCountDown == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code_resend;
      TextView tvLoginVerifyCodeResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCodeResend == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code_send_notice;
      TextView tvLoginVerifyCodeSendNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCodeSendNotice == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code_switch;
      TextView tvLoginVerifyCodeSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCodeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code_warning;
      TextView tvLoginVerifyCodeWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCodeWarning == null) {
        break missingId;
      }

      // The root is cast last, so a tree whose root is not a LinearLayout fails with
      // ClassCastException only after all children were found.
      return new PageLoginVerifyCodeBinding((LinearLayout) rootView, etLoginVerifyCodeInput,
          tvLoginVerifyCodeCountDown, tvLoginVerifyCodeResend, tvLoginVerifyCodeSendNotice,
          tvLoginVerifyCodeSwitch, tvLoginVerifyCodeWarning);
    }
    // If tv_login_verify_code_resend is the first absent view, id holds
    // R.id.tv_login_verify_code_resend, and the message ends with its resolved name, of the form
    // package:id/tv_login_verify_code_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
