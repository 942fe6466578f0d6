/*
 * Inflates or wraps the activity_input_user_info layout and keeps typed references to its root
 * NestedScrollView and nineteen views beneath it: three ConstraintLayouts, two EditTexts, two
 * ImageViews and twelve TextViews. Either inflate overload leads to bind, which looks up the ids
 * one after another in a fixed order and builds an instance only once every one is found. A single
 * absent id ends the lookups and raises a NullPointerException, so an instance always carries all
 * nineteen references and callers need no null checks on its fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

/**
 * Instances come only from bind through the private constructor; fields are final, so the
 * references stay fixed for the binding's lifetime.
 */
public final class ActivityInputUserInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clSelectComponyType;

  @NonNull
  public final ConstraintLayout clSelectPost;

  @NonNull
  public final ConstraintLayout clSelectProvince;

  /**
   * Held as EditText, so callers can read and change the entered text without casting.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOrganization;

  @NonNull
  public final ImageView ivRegisterSuccess;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvInputInfoTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRegisterSuccess;

  @NonNull
  public final TextView tvSelectedComponyType;

  @NonNull
  public final TextView tvSelectedPost;

  @NonNull
  public final TextView tvSelectedProvince;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order must match the call in bind; with twelve TextView parameters in a row,
   * swapping two of them compiles but binds fields to the wrong views.
   */
  private ActivityInputUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clSelectComponyType, @NonNull ConstraintLayout clSelectPost,
      @NonNull ConstraintLayout clSelectProvince, @NonNull EditText etName,
      @NonNull EditText etOrganization, @NonNull ImageView ivRegisterSuccess,
      @NonNull ImageView ivTopBg, @NonNull TextView tvInputInfoTip, @NonNull TextView tvName,
      @NonNull TextView tvOrganization, @NonNull TextView tvPost, @NonNull TextView tvProvince,
      @NonNull TextView tvRegisterSuccess, @NonNull TextView tvSelectedComponyType,
      @NonNull TextView tvSelectedPost, @NonNull TextView tvSelectedProvince,
      @NonNull TextView tvSkip, @NonNull TextView tvStartUse, @NonNull TextView tvType) {
    // Assigns each argument to the field of the same name with no further checks, since bind has
    // already rejected every null lookup.
    this.rootView = rootView;
    this.clSelectComponyType = clSelectComponyType;
    this.clSelectPost = clSelectPost;
    this.clSelectProvince = clSelectProvince;
    this.etName = etName;
    this.etOrganization = etOrganization;
    this.ivRegisterSuccess = ivRegisterSuccess;
    this.ivTopBg = ivTopBg;
    this.tvInputInfoTip = tvInputInfoTip;
    this.tvName = tvName;
    this.tvOrganization = tvOrganization;
    this.tvPost = tvPost;
    this.tvProvince = tvProvince;
    this.tvRegisterSuccess = tvRegisterSuccess;
    this.tvSelectedComponyType = tvSelectedComponyType;
    this.tvSelectedPost = tvSelectedPost;
    this.tvSelectedProvince = tvSelectedProvince;
    this.tvSkip = tvSkip;
    this.tvStartUse = tvStartUse;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to the constructor, the same view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityInputUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot fixed at false; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_input_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInputUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of these lookups decides which id is reported: if both tv_skip and tv_type are
    // absent, tv_skip is checked first, so its name is the one in the message.
    missingId: {
      // Each lookup is a separate search beneath rootView, so a full successful bind performs
      // nineteen searches.
      id = R.id.cl_select_compony_type;
      ConstraintLayout clSelectComponyType = ViewBindings.findChildViewById(rootView, id);
      if (clSelectComponyType == null) {
        break missingId;
      }

      id = R.id.cl_select_post;
      ConstraintLayout clSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPost == null) {
        break missingId;
      }

      id = R.id.cl_select_province;
      ConstraintLayout clSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (clSelectProvince == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_organization;
      EditText etOrganization = ViewBindings.findChildViewById(rootView, id);
      if (etOrganization == null) {
        break missingId;
      }

      id = R.id.iv_register_success;
      ImageView ivRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterSuccess == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_input_info_tip;
      TextView tvInputInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInfoTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_register_success;
      TextView tvRegisterSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSuccess == null) {
        break missingId;
      }

      id = R.id.tv_selected_compony_type;
      TextView tvSelectedComponyType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedComponyType == null) {
        break missingId;
      }

      id = R.id.tv_selected_post;
      TextView tvSelectedPost = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPost == null) {
        break missingId;
      }

      id = R.id.tv_selected_province;
      TextView tvSelectedProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProvince == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast of rootView to NestedScrollView comes after all nineteen lookups; a root of
      // another type fails here with ClassCastException.
      return new ActivityInputUserInfoBinding((NestedScrollView) rootView, clSelectComponyType,
          clSelectPost, clSelectProvince, etName, etOrganization, ivRegisterSuccess, ivTopBg,
          tvInputInfoTip, tvName, tvOrganization, tvPost, tvProvince, tvRegisterSuccess,
          tvSelectedComponyType, tvSelectedPost, tvSelectedProvince, tvSkip, tvStartUse, tvType);
    }
    // Reached only through a break, with id naming the lookup that returned null; getResourceName
    // turns it into a full name such as package:id/tv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
