/*
 * Binds the carousel_banner_item layout, whose root is a ConstraintLayout, to its picture, title
 * shadow, tag and title views. The inflate overloads inflate detached, attach to the parent if
 * asked, and hand the root to bind. bind resolves four IDs in order and throws
 * NullPointerException naming the first one not found, so a returned binding always has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class CarouselBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivPicture;

  @NonNull
  public final View titleShadow;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private CarouselBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivPicture, @NonNull View titleShadow, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.titleShadow = titleShadow;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, and addView runs only when the caller
    // asks, so the root returned to bind is the item itself.
    View root = inflater.inflate(R.layout.carousel_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the failed ID; if
    // tv_tag is missing, iv_picture and title_shadow were found and the message names tv_tag.
    missingId: {
      id = R.id.iv_picture;
      ImageFilterView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.title_shadow;
      // titleShadow is typed as a plain View, so the lookup succeeds for any view type with this
      // ID.
      View titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise, after
      // all four lookups have passed.
      return new CarouselBannerItemBinding((ConstraintLayout) rootView, ivPicture, titleShadow,
          tvTag, tvTitle);
    }
    // Resolves the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
