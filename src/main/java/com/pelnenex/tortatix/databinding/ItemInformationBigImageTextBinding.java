/*
 * Holds direct references to the views of the item_information_big_image_text layout, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. Code that already holds an inflated view can call bind directly. bind finds each
 * required child by id in a fixed order and hands them all to the private constructor, so every
 * field is set once and stays tied to that one view tree. A missing child stops binding with a
 * NullPointerException naming its id, and a root that is not a ConstraintLayout fails the final
 * cast.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrofen.widget.InformationBottomView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInformationBigImageTextBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformationBottomView bottomView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView liveStatus;

  @NonNull
  public final TextView tvInPicTag;

  @NonNull
  public final TextView tvTitle;

  private ItemInformationBigImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformationBottomView bottomView, @NonNull View divider,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView liveStatus,
      @NonNull TextView tvInPicTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.liveStatus = liveStatus;
    this.tvInPicTag = tvInPicTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationBigImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationBigImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind needs, and parent only supplies layout params. Attaching is done separately below, and
    // needs a non-null parent when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_information_big_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationBigImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if bottom_view is found but divider is absent, id is R.id.divider and the
    // exception names divider, with later views never checked.
    missingId: {
      id = R.id.bottom_view;
      InformationBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.tv_in_pic_tag;
      TextView tvInPicTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInPicTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemInformationBigImageTextBinding((ConstraintLayout) rootView, bottomView, divider,
          ivCover, liveStatus, tvInPicTag, tvTitle);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
