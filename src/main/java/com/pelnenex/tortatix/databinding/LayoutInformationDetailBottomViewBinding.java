/*
 * Gives typed access to R.layout.layout_information_detail_bottom_view: a ConstraintLayout root
 * with a Barrier, an ImageView and three TextViews. The three-argument inflate builds the tree
 * detached, may add it to a parent, then hands the root to bind. bind resolves the five children
 * in declaration order, and the constructor assigns them once. Its three TextView ids also appear
 * in the layout_information_bottom_view binding. Lookups search only within the given root, so the
 * two bindings never see each other's views.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutInformationDetailBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the extreme edge of the views it references and has no
   * content of its own; it is held mainly so that layout constraints can be inspected or changed
   * at runtime.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * ivTag is an ImageView alongside the tvTag text view.
   */
  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvViewCount;

  private LayoutInformationDetailBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivTag, @NonNull TextView tvAccountName,
      @NonNull TextView tvTag, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivTag = ivTag;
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
  public static LayoutInformationDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; the parent only supplies
    // LayoutParams, and adding happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_information_detail_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationDetailBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A miss breaks out with id naming the missing view. The barrier is checked first, so a layout
    // missing both barrier and iv_tag reports barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutInformationDetailBottomViewBinding((ConstraintLayout) rootView, barrier,
          ivTag, tvAccountName, tvTag, tvViewCount);
    }
    // getResourceName maps the int id to its readable name so the thrown message identifies which
    // child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
