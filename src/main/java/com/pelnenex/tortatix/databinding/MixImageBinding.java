/*
 * Wraps the mix_image layout: a FrameLayout root holding an ImageView, a ProgressPieView and a
 * TextView, exposed as final fields. inflate builds the tree and calls bind. bind resolves the
 * three children in order and fails on the first one missing, naming it by resource name. When all
 * three are found, bind passes them to the private constructor. The fields refer to the live views
 * in the inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

public final class MixImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChatImage;

  /**
   * Typed as ProgressPieView, so bind casts the found view to it and a different view class under
   * pv_load throws ClassCastException.
   */
  @NonNull
  public final ProgressPieView pvLoad;

  @NonNull
  public final TextView tvLongImgTag;

  @NonNull
  public static MixImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mix_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixImageBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      id = R.id.iv_chat_image;
      ImageView ivChatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatImage == null) {
        break missingId;
      }

      // When the image is found but pv_load is not, id holds R.id.pv_load and the exception names
      // that id.
      id = R.id.pv_load;
      ProgressPieView pvLoad = (ProgressPieView) ViewBindings.findChildViewById(rootView, id);
      if (pvLoad == null) {
        break missingId;
      }

      id = R.id.tv_long_img_tag;
      TextView tvLongImgTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongImgTag == null) {
        break missingId;
      }

      // bind throws ClassCastException here when the root is not a FrameLayout.
      return new MixImageBinding((FrameLayout) rootView, ivChatImage, pvLoad, tvLongImgTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MixImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChatImage,
      @NonNull ProgressPieView pvLoad, @NonNull TextView tvLongImgTag) {
    this.rootView = rootView;
    this.ivChatImage = ivChatImage;
    this.pvLoad = pvLoad;
    this.tvLongImgTag = tvLongImgTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
