/*
 * Binds the activity_my_post layout, whose root is a ConstraintLayout, to typed fields for its
 * load placeholder, sliding tab bar, toolbar and ViewPager. Both inflate overloads end in bind,
 * and bind can also take a root that was inflated elsewhere. bind finds all four children before
 * calling the private constructor, so every field of a returned instance is non-null. If a child
 * is missing, bind throws instead of returning a partial binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ActivityMyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull SlidingTabLayout tabLayout,
      @NonNull CommonToolbar toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than
    // parent, which bind must cast to ConstraintLayout; parent still supplies layout params, and
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPostBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view; for
    // example, if tab_layout is absent the search stops there and tool_bar and view_pager are
    // never looked up.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyPostBinding((ConstraintLayout) rootView, loadPlaceholder, tabLayout,
          toolBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
