/*
 * Wraps the pop_change_account_type layout, whose ConstraintLayout root holds an
 * AccountTypeListView and a NestedScrollView. inflate builds the tree and passes its root to bind.
 * bind finds both views by id, throws at the first missing one, and otherwise stores them with the
 * root. Callers reach both children through the fields and show the root from getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.velrofen.widget.AccountTypeListView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopChangeAccountTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountTypeListView accountTypeListView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  private PopChangeAccountTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountTypeListView accountTypeListView,
      @NonNull NestedScrollView nestedScrollview) {
    this.rootView = rootView;
    this.accountTypeListView = accountTypeListView;
    this.nestedScrollview = nestedScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent is carried out by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_change_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeAccountTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Both views are looked up from the root. If account_type_list_view is absent, id stays
    // R.id.account_type_list_view and nested_scrollview is never checked.
    missingId: {
      id = R.id.account_type_list_view;
      AccountTypeListView accountTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeListView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PopChangeAccountTypeBinding((ConstraintLayout) rootView, accountTypeListView,
          nestedScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
