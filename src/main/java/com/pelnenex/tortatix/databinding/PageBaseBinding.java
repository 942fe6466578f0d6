/*
 * Binds the base page layout: a RelativeLayout root, a FrameLayout content area and a ViewStub for
 * a loading page. bind resolves the two children by id, throws naming the first missing one, and
 * otherwise returns a binding. The inflate methods only create the view tree before delegating to
 * bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field refers to the stub
   * itself, not to the loading content it inflates.
   */
  @NonNull
  public final ViewStub viewStubLoadingPager;

  private PageBaseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseLayout,
      @NonNull FrameLayout contentLayout, @NonNull ViewStub viewStubLoadingPager) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.contentLayout = contentLayout;
    this.viewStubLoadingPager = viewStubLoadingPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.page_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so there is no missing-id case for it, but a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs; if it has already been inflated,
      // this lookup is likely to return null and bind throws.
      id = R.id.view_stub_loading_pager;
      ViewStub viewStubLoadingPager = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLoadingPager == null) {
        break missingId;
      }

      return new PageBaseBinding((RelativeLayout) rootView, baseLayout, contentLayout,
          viewStubLoadingPager);
    }
    // Only the two looked-up children can produce this message; the root never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
