/*
 * Binds the loading pager layout, exposing a LinearLayout root and the LoadingPager view it
 * contains. Both inflate overloads funnel into bind, which can also be used on a tree inflated
 * elsewhere. bind throws a NullPointerException naming the id if the LoadingPager is missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LoadingPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：LoadingPage的Binding
 */
public final class ViewStubLoadingPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingPager loadingPager;

  private ViewStubLoadingPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingPager loadingPager) {
    this.rootView = rootView;
    this.loadingPager = loadingPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLoadingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLoadingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_loading_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLoadingPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_pager;
      LoadingPager loadingPager = ViewBindings.findChildViewById(rootView, id);
      if (loadingPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewStubLoadingPagerBinding((LinearLayout) rootView, loadingPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
