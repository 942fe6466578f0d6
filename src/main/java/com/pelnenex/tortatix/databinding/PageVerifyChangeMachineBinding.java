/*
 * Binds the page_verify_change_machine layout to typed fields. inflate creates the tree and calls
 * bind, which looks up the TextViews btnChangeVerifyType, btnResend and btnVerify, four
 * SecurityEditText fields and the verifyPhoneNumber TextView. It then stores them with the
 * LinearLayout root. Callers read the fields and attach getRoot to the screen. Lookups run in a
 * fixed order and stop at the first missing id, so a binding is returned only when all eight views
 * exist.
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
import com.pelnenex.tortatix.view.SecurityEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageVerifyChangeMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeVerifyType;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnVerify;

  /**
   * edit1 to edit4 are four distinct SecurityEditText views, each found by its own id; bind fails
   * if any one of them is missing.
   */
  @NonNull
  public final SecurityEditText edit1;

  @NonNull
  public final SecurityEditText edit2;

  @NonNull
  public final SecurityEditText edit3;

  @NonNull
  public final SecurityEditText edit4;

  @NonNull
  public final TextView verifyPhoneNumber;

  /**
   * Private; bind supplies every argument after its lookup has returned a non-null view.
   */
  private PageVerifyChangeMachineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeVerifyType, @NonNull TextView btnResend,
      @NonNull TextView btnVerify, @NonNull SecurityEditText edit1,
      @NonNull SecurityEditText edit2, @NonNull SecurityEditText edit3,
      @NonNull SecurityEditText edit4, @NonNull TextView verifyPhoneNumber) {
    this.rootView = rootView;
    this.btnChangeVerifyType = btnChangeVerifyType;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.verifyPhoneNumber = verifyPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVerifyChangeMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVerifyChangeMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honored by addView below, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.page_verify_change_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVerifyChangeMachineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // The only normal exit is the return at the end of this block; every break carries the failing
    // id out to the exception below. If edit_3 and edit_4 are both absent, the break happens at
    // edit_3 and only that id is reported.
    missingId: {
      id = R.id.btn_change_verify_type;
      TextView btnChangeVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeVerifyType == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.edit_1;
      SecurityEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit_2;
      SecurityEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit_3;
      SecurityEditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit_4;
      SecurityEditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.verify_phone_number;
      TextView verifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneNumber == null) {
        break missingId;
      }

      return new PageVerifyChangeMachineBinding((LinearLayout) rootView, btnChangeVerifyType,
          btnResend, btnVerify, edit1, edit2, edit3, edit4, verifyPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
