/*
 * Gives typed access to the page_remark_description layout: two InputOverLimitClearEditText
 * fields, a FixSlideCursorFocusEditText and a TextView, under a LinearLayout root. inflate loads
 * the layout and passes the root to bind. bind looks up the four children in order and builds the
 * binding only if none is missing. The first absent id ends the lookups and is reported in a
 * NullPointerException.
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
import com.pelnenex.tortatix.view.FixSlideCursorFocusEditText;
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageRemarkDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's own InputOverLimitClearEditText, so the layout must give
   * cet_contact_phone that class or a subclass.
   */
  @NonNull
  public final InputOverLimitClearEditText cetContactPhone;

  @NonNull
  public final InputOverLimitClearEditText cetRemarkName;

  @NonNull
  public final FixSlideCursorFocusEditText etDescription;

  @NonNull
  public final TextView tvDescriptionCount;

  /**
   * Private; only bind constructs instances, after checking every view for null.
   */
  private PageRemarkDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull InputOverLimitClearEditText cetContactPhone,
      @NonNull InputOverLimitClearEditText cetRemarkName,
      @NonNull FixSlideCursorFocusEditText etDescription, @NonNull TextView tvDescriptionCount) {
    this.rootView = rootView;
    this.cetContactPhone = cetContactPhone;
    this.cetRemarkName = cetRemarkName;
    this.etDescription = etDescription;
    this.tvDescriptionCount = tvDescriptionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRemarkDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches getRoot() and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRemarkDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. The parent, if any, still lets the
    // root receive matching layout params before the optional addView below.
    View root = inflater.inflate(R.layout.page_remark_description, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRemarkDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cet_contact_phone;
      // The result is assigned to the custom type. A view with this id but another class raises
      // ClassCastException here rather than the missing-id error.
      InputOverLimitClearEditText cetContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetContactPhone == null) {
        break missingId;
      }

      id = R.id.cet_remark_name;
      InputOverLimitClearEditText cetRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (cetRemarkName == null) {
        break missingId;
      }

      id = R.id.et_description;
      FixSlideCursorFocusEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_count;
      TextView tvDescriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCount == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the LinearLayout cast is checked only at
      // this point.
      return new PageRemarkDescriptionBinding((LinearLayout) rootView, cetContactPhone,
          cetRemarkName, etDescription, tvDescriptionCount);
    }
    // Example: if et_description is missing, id is R.id.et_description. The message names it, and
    // tv_description_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
