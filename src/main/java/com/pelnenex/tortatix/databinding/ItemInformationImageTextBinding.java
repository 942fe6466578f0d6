/*
 * Gives typed, final references to the six child views of the item_information_image_text layout
 * plus its ConstraintLayout root. The inflate overloads create the tree and delegate to bind, and
 * bind can also wrap a view inflated elsewhere. bind searches for bottom_view, divider, iv_cover,
 * live_status, tv_in_pic_tag and tv_title in that order. The first one absent stops binding with a
 * NullPointerException naming it. Only when all six are found does the private constructor run, so
 * a binding never holds a partial set of views.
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

public final class ItemInformationImageTextBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot.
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

  private ItemInformationImageTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInformationImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root view rather than parent. The parent,
    // if given, still supplies layout params. The manual addView afterwards assumes parent is
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_information_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationImageTextBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. For
    // example, with the first four found but tv_in_pic_tag absent, the message names tv_in_pic_tag
    // and tv_title is never searched.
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

      // The root cast runs only after every child is found, so a missing child is reported before
      // a wrong root type.
      return new ItemInformationImageTextBinding((ConstraintLayout) rootView, bottomView, divider,
          ivCover, liveStatus, tvInPicTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
