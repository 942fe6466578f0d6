/*
 * Gives typed access to R.layout.layout_information_bottom_view, a ConstraintLayout root with
 * three TextViews. The inflate overloads funnel into bind. bind finds tvAccountName, tvTag and
 * tvViewCount in that order. It either builds the binding or throws naming the first id not found.
 * Callers hold the binding and write text into the fields while the tree returned by getRoot is on
 * screen.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutInformationBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvViewCount;

  private LayoutInformationBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccountName, @NonNull TextView tvTag, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.tvAccountName = tvAccountName;
    this.tvTag = tvTag;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformationBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root; adding it to parent, when requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.layout_information_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each miss leaves id set to the missing view and breaks out; reaching the return means all
    // three lookups succeeded, for example a missing tv_tag yields a message naming tv_tag even if
    // tv_view_count is also absent.
    missingId: {
      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutInformationBottomViewBinding((ConstraintLayout) rootView, tvAccountName,
          tvTag, tvViewCount);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
