/*
 * Inflates or wraps the activity_media_club_search layout and keeps typed references to its root
 * ConstraintLayout and nine views located by id, including an EditText, a FlexboxLayout, a
 * SlidingTabLayout and a CompatViewPager. Each inflate overload passes its result to bind, which
 * resolves the ids in a fixed order and constructs an instance only when all nine are found. The
 * first absent id stops the lookups and ends in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * The private constructor leaves bind as the only way to build an instance, so each public field
 * is non-null once one exists.
 */
public final class ActivityMediaClubSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and mask are typed as plain View, so no view class is imposed on their ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final FlexboxLayout fblHotWord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchInputClear;

  @NonNull
  public final View mask;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final CompatViewPager viewPager;

  /**
   * Argument order must match the call in bind; two View and two ImageView parameters share a
   * type, so a swapped pair would still compile.
   */
  private ActivityMediaClubSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText etSearchInput,
      @NonNull FlexboxLayout fblHotWord, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchInputClear, @NonNull View mask,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvSearch,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.etSearchInput = etSearchInput;
    this.fblHotWord = fblHotWord;
    this.ivBack = ivBack;
    this.ivSearchInputClear = ivSearchInputClear;
    this.mask = mask;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaClubSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaClubSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and parent is only used for layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_club_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws after the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMediaClubSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a break id still holds the id that failed; for example, with divider and et_search_input
    // found but fbl_hot_word absent, the message names fbl_hot_word.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fbl_hot_word;
      FlexboxLayout fblHotWord = ViewBindings.findChildViewById(rootView, id);
      if (fblHotWord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_input_clear;
      ImageView ivSearchInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchInputClear == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all nine lookups succeed; another root
      // type throws ClassCastException here.
      return new ActivityMediaClubSearchBinding((ConstraintLayout) rootView, divider, etSearchInput,
          fblHotWord, ivBack, ivSearchInputClear, mask, tabLayout, tvSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
