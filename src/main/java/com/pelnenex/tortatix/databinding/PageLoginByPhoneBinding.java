/*
 * Wraps the page_login_by_phone layout, whose root is a FrameLayout, and exposes eight child
 * views: TextViews, a CheckBox, two ImageViews, a LinearLayout and a ClearEditText. The inflate
 * overloads inflate the layout and delegate to bind. bind finds each child by id in a fixed order
 * and builds the binding only when all eight exist; the first missing view aborts the process with
 * a NullPointerException naming its id. Each field is final and set in the private constructor, so
 * callers must bind again to get a new tree.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

public final class PageLoginByPhoneBinding implements ViewBinding {
  /**
   * FrameLayout root, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, not a Button; this matches the type bind assigns it to.
   */
  @NonNull
  public final TextView btLoginByPhoneNext;

  @NonNull
  public final CheckBox cbLoginByPhoneCheck;

  @NonNull
  public final ImageView ivLoginBack;

  @NonNull
  public final ImageView ivLoginByPhoneLogo;

  @NonNull
  public final LinearLayout llLoginByPhoneAgreement;

  /**
   * Typed as the project's ClearEditText even though its name begins with tv, so callers get that
   * subclass's members here.
   */
  @NonNull
  public final ClearEditText tvLoginByPhoneInput;

  @NonNull
  public final TextView tvLoginByPhoneUserAgreement;

  @NonNull
  public final TextView tvLoginByPhoneWarning;

  private PageLoginByPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btLoginByPhoneNext, @NonNull CheckBox cbLoginByPhoneCheck,
      @NonNull ImageView ivLoginBack, @NonNull ImageView ivLoginByPhoneLogo,
      @NonNull LinearLayout llLoginByPhoneAgreement, @NonNull ClearEditText tvLoginByPhoneInput,
      @NonNull TextView tvLoginByPhoneUserAgreement, @NonNull TextView tvLoginByPhoneWarning) {
    this.rootView = rootView;
    this.btLoginByPhoneNext = btLoginByPhoneNext;
    this.cbLoginByPhoneCheck = cbLoginByPhoneCheck;
    this.ivLoginBack = ivLoginBack;
    this.ivLoginByPhoneLogo = ivLoginByPhoneLogo;
    this.llLoginByPhoneAgreement = llLoginByPhoneAgreement;
    this.tvLoginByPhoneInput = tvLoginByPhoneInput;
    this.tvLoginByPhoneUserAgreement = tvLoginByPhoneUserAgreement;
    this.tvLoginByPhoneWarning = tvLoginByPhoneWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only determines the layout params.
    // The explicit addView below attaches only when attachToParent is true, and that path needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.page_login_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root only after any attaching has happened.
    return bind(root);
  }

  @NonNull
  public static PageLoginByPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in declaration order inside one labelled block. Because each step sets id
    // first, a break carries the id of the first view in this order that is absent.
    missingId: {
      id = R.id.bt_login_by_phone_next;
      // findChildViewById returns a type inferred from the assignment, so a view with this id
      // whose class is not a TextView would fail with ClassCastException rather than return null.
      TextView btLoginByPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (btLoginByPhoneNext == null) {
        break missingId;
      }

      id = R.id.cb_login_by_phone_check;
      CheckBox cbLoginByPhoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginByPhoneCheck == null) {
        break missingId;
      }

      id = R.id.iv_login_back;
      ImageView ivLoginBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBack == null) {
        break missingId;
      }

      id = R.id.iv_login_by_phone_logo;
      ImageView ivLoginByPhoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginByPhoneLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_by_phone_agreement;
      LinearLayout llLoginByPhoneAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llLoginByPhoneAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_by_phone_input;
      ClearEditText tvLoginByPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPhoneInput == null) {
        break missingId;
      }

      id = R.id.tv_login_by_phone_user_agreement;
      TextView tvLoginByPhoneUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPhoneUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_by_phone_warning;
      TextView tvLoginByPhoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPhoneWarning == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a FrameLayout or this
      // cast throws.
      return new PageLoginByPhoneBinding((FrameLayout) rootView, btLoginByPhoneNext,
          cbLoginByPhoneCheck, ivLoginBack, ivLoginByPhoneLogo, llLoginByPhoneAgreement,
          tvLoginByPhoneInput, tvLoginByPhoneUserAgreement, tvLoginByPhoneWarning);
    }
    // Example: if iv_login_back and tv_login_by_phone_warning are both missing, the third lookup
    // breaks first. The message names iv_login_back, and the warning view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
