/*
 * Binds a layout with a RelativeLayout root that holds count_layout, count_tv and title_tv.
 * inflate loads it and hands the root to bind, which looks up the three children in that order. It
 * returns a binding only when all three are found, and otherwise throws a NullPointerException
 * with the missing view's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewWhitelistMidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView titleTv;

  private ViewWhitelistMidBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countLayout, @NonNull TextView countTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.countTv = countTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhitelistMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhitelistMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_whitelist_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhitelistMidBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing child, e.g.
    // R.id.count_tv if the count text is absent; later lookups are skipped.
    missingId: {
      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every child was found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ViewWhitelistMidBinding((RelativeLayout) rootView, countLayout, countTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
