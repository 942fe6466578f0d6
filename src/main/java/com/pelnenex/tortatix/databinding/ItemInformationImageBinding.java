/*
 * Binds the item_information_image layout, exposing a cover image, a live status image and the
 * root ConstraintLayout as container. Both inflate paths end in bind. bind checks the root's type
 * first and then requires both image children by id. A missing child raises a NullPointerException
 * that names it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInformationImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout instance as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView liveStatus;

  private ItemInformationImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageFilterView ivCover,
      @NonNull ImageFilterView liveStatus) {
    this.rootView = rootView;
    this.container = container;
    this.ivCover = ivCover;
    this.liveStatus = liveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_information_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked. No break can occur before id is first
      // assigned below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.live_status;
      ImageFilterView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      return new ItemInformationImageBinding((ConstraintLayout) rootView, container, ivCover,
          liveStatus);
    }
    // Reached only when iv_cover or live_status is missing, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
