/*
 * Gives typed access to the views of the activity_app_welcome layout, which has a ConstraintLayout
 * root with a bottom frame, a start-use text, a navigation container, a back icon, a title, a load
 * placeholder and a web view. Both inflate overloads end in bind, which resolves the seven
 * children by ID in the alphabetical order of their IDs. It either returns an instance holding
 * them in final fields or throws naming the first one missing, and the instance keeps only these
 * references.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bridge.widget.CommonWebView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 欢迎引导
 */
public final class ActivityAppWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ActivityAppWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places getRoot() in a hierarchy itself, and
    // the root's layout attributes from XML are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false flag keeps inflate returning the inflated root, not the parent, so bind receives the
    // ConstraintLayout it casts, while the parent, if any, still supplies layout parameters. A
    // true attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.activity_app_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityAppWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivBack,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ConstraintLayout navContainer,
      @NonNull TextView tvStartUse, @NonNull TextView tvTitle, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.loadPlaceholder = loadPlaceholder;
    this.navContainer = navContainer;
    this.tvStartUse = tvStartUse;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAppWelcomeBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup so a missing view can be reported by name.
    int id;
    missingId:
    {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.nav_container;
      ConstraintLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; all seven lookups
      // have succeeded before it runs.
      return new ActivityAppWelcomeBinding((ConstraintLayout) rootView, flBottom, ivBack,
          loadPlaceholder, navContainer, tvStartUse, tvTitle, webView);
    }
    // For example, if only tv_start_use is absent, the four earlier lookups pass, id equals
    // R.id.tv_start_use, and the message ends with its resource name in package:id/tv_start_use
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
