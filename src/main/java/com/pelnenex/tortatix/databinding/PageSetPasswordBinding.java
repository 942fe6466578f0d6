/*
 * Collects the nine views of layout page_set_password into final fields beside its LinearLayout
 * root: two EditTexts, two nested LinearLayouts, two CheckBoxes and three TextViews. inflate
 * creates the hierarchy without attaching it, optionally adds it to a parent, then calls bind.
 * bind runs nine lookups in field order, leaves the block at the first null and throws
 * NullPointerException with that id's resource name. Only a complete set of views produces an
 * instance, so callers may use every field without null checks.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etReNewPwd;

  /**
   * A child LinearLayout found by its own id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llSetPsw1;

  @NonNull
  public final LinearLayout llSetPsw2;

  @NonNull
  public final CheckBox showPwNew;

  @NonNull
  public final CheckBox showPwReNew;

  @NonNull
  public final TextView tvSetPswLater;

  @NonNull
  public final TextView tvSetPswNext;

  @NonNull
  public final TextView tvSetPswWarning;

  @NonNull
  public static PageSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout parameters even when attachToParent is false;
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.page_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With nine lookups, id always holds the latest one tried; if, say, show_pw_new is absent, the
    // four views before it are found and the message names show_pw_new.
    missingId: {
      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_re_new_pwd;
      EditText etReNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etReNewPwd == null) {
        break missingId;
      }

      id = R.id.ll_set_psw_1;
      LinearLayout llSetPsw1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetPsw1 == null) {
        break missingId;
      }

      id = R.id.ll_set_psw_2;
      LinearLayout llSetPsw2 = ViewBindings.findChildViewById(rootView, id);
      if (llSetPsw2 == null) {
        break missingId;
      }

      id = R.id.show_pw_new;
      // The CheckBox type is enforced by the cast on assignment, so another widget under this id
      // throws ClassCastException.
      CheckBox showPwNew = ViewBindings.findChildViewById(rootView, id);
      if (showPwNew == null) {
        break missingId;
      }

      id = R.id.show_pw_re_new;
      CheckBox showPwReNew = ViewBindings.findChildViewById(rootView, id);
      if (showPwReNew == null) {
        break missingId;
      }

      id = R.id.tv_set_psw_later;
      TextView tvSetPswLater = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswLater == null) {
        break missingId;
      }

      id = R.id.tv_set_psw_next;
      TextView tvSetPswNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswNext == null) {
        break missingId;
      }

      id = R.id.tv_set_psw_warning;
      TextView tvSetPswWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswWarning == null) {
        break missingId;
      }

      // Constructor arguments follow field order, and the two EditText and the two CheckBox
      // arguments could be swapped without a compile error, so their order must match the
      // constructor's parameter list.
      return new PageSetPasswordBinding((LinearLayout) rootView, etNewPwd, etReNewPwd, llSetPsw1,
          llSetPsw2, showPwNew, showPwReNew, tvSetPswLater, tvSetPswNext, tvSetPswWarning);
    }
    // Reached only through a break, so id is always one of the nine looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
      @NonNull EditText etReNewPwd, @NonNull LinearLayout llSetPsw1,
      @NonNull LinearLayout llSetPsw2, @NonNull CheckBox showPwNew,
      @NonNull CheckBox showPwReNew, @NonNull TextView tvSetPswLater,
      @NonNull TextView tvSetPswNext, @NonNull TextView tvSetPswWarning) {
    // Plain assignments; the constructor is private, so bind is the only caller and has already
    // checked each argument for null.
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etReNewPwd = etReNewPwd;
    this.llSetPsw1 = llSetPsw1;
    this.llSetPsw2 = llSetPsw2;
    this.showPwNew = showPwNew;
    this.showPwReNew = showPwReNew;
    this.tvSetPswLater = tvSetPswLater;
    this.tvSetPswNext = tvSetPswNext;
    this.tvSetPswWarning = tvSetPswWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
