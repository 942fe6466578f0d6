/*
 * Wraps an inflated layout whose LinearLayout root holds a ListView, a SideBar and a TextView, and
 * exposes them as final fields. Callers get an instance from inflate, which builds the views from
 * the layout resource and then calls bind. They can also call bind directly on a root they
 * inflated themselves. bind looks up each child once, so later access needs no further searches.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectUserAllContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvContact;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final TextView tvPinyin;

  private FragmentSelectUserAllContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvContact, @NonNull SideBar sidrbar, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.sidrbar = sidrbar;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUserAllContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUserAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply the root's layout params
    // while the caller's flag decides attachment. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_select_user_all_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUserAllContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still holding the
    // id that failed. For example, if sidrbar is absent, the list lookup has succeeded, id equals
    // R.id.sidrbar, and tv_pinyin is never searched.
    missingId: {
      id = R.id.lv_contact;
      ListView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentSelectUserAllContactsBinding((LinearLayout) rootView, lvContact, sidrbar,
          tvPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
