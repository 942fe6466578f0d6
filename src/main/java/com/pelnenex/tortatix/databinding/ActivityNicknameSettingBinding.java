/*
 * Binds the activity_nickname_setting layout, a ConstraintLayout root, to an AppCompatEditText for
 * the nickname and a TextView for the input length. inflate builds the view tree and hands its
 * root to bind, which looks up both children by id and only then constructs the binding. The
 * no-parent overload delegates with a null parent and no attaching.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ActivityNicknameSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final TextView tvInputLength;

  private ActivityNicknameSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNickname, @NonNull TextView tvInputLength) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.tvInputLength = tvInputLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nickname_setting, parent, false);
    if (attachToParent) {
      // Attaching is left to this call rather than to the inflater; with attachToParent true, a
      // null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.tv_input_length;
      TextView tvInputLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      return new ActivityNicknameSettingBinding((ConstraintLayout) rootView, etNickname,
          tvInputLength);
    }
    // Reached only when a break fires, so id holds the first missing child, e.g. tv_input_length
    // when et_nickname was found but it was not; getResourceName turns that number into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
