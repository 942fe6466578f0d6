/*
 * Holds the views of the page_unlock layout so callers can reach them without lookups. inflate
 * creates the layout and defers to bind. bind finds the PasswordUnlockView, the four
 * SwitchImageViews and the prompt TextView among the root's children, then builds the binding with
 * the RelativeLayout root. The root is stored twice, as rootView for getRoot and as the public
 * unlockActivity field, so both name one object. bind throws on the first of the six looked-up ids
 * it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchImageView;
import com.pelnenex.tortatix.view.keyboard.PasswordUnlockView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PasswordUnlockView puv;

  @NonNull
  public final SwitchImageView siv1;

  @NonNull
  public final SwitchImageView siv2;

  @NonNull
  public final SwitchImageView siv3;

  @NonNull
  public final SwitchImageView siv4;

  @NonNull
  public final TextView tvPleaseEnterUnlockPassword;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout unlockActivity;

  /**
   * Private; bind is the only caller and passes the root for both rootView and unlockActivity.
   */
  private PageUnlockBinding(@NonNull RelativeLayout rootView, @NonNull PasswordUnlockView puv,
      @NonNull SwitchImageView siv1, @NonNull SwitchImageView siv2, @NonNull SwitchImageView siv3,
      @NonNull SwitchImageView siv4, @NonNull TextView tvPleaseEnterUnlockPassword,
      @NonNull RelativeLayout unlockActivity) {
    this.rootView = rootView;
    this.puv = puv;
    this.siv1 = siv1;
    this.siv2 = siv2;
    this.siv3 = siv3;
    this.siv4 = siv4;
    this.tvPleaseEnterUnlockPassword = tvPleaseEnterUnlockPassword;
    this.unlockActivity = unlockActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from its XML attributes; addView below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUnlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Each miss jumps past this block with id left at the failing view. For example, if siv_3 is
    // absent, siv_1 and siv_2 were found, id is R.id.siv_3 and the message names that id.
    missingId: {
      id = R.id.puv;
      PasswordUnlockView puv = ViewBindings.findChildViewById(rootView, id);
      if (puv == null) {
        break missingId;
      }

      id = R.id.siv_1;
      SwitchImageView siv1 = ViewBindings.findChildViewById(rootView, id);
      if (siv1 == null) {
        break missingId;
      }

      id = R.id.siv_2;
      SwitchImageView siv2 = ViewBindings.findChildViewById(rootView, id);
      if (siv2 == null) {
        break missingId;
      }

      id = R.id.siv_3;
      SwitchImageView siv3 = ViewBindings.findChildViewById(rootView, id);
      if (siv3 == null) {
        break missingId;
      }

      id = R.id.siv_4;
      SwitchImageView siv4 = ViewBindings.findChildViewById(rootView, id);
      if (siv4 == null) {
        break missingId;
      }

      id = R.id.tv_please_enter_unlock_password;
      TextView tvPleaseEnterUnlockPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseEnterUnlockPassword == null) {
        break missingId;
      }

      RelativeLayout unlockActivity = (RelativeLayout) rootView;

      return new PageUnlockBinding((RelativeLayout) rootView, puv, siv1, siv2, siv3, siv4,
          tvPleaseEnterUnlockPassword, unlockActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
