/*
 * Binds the image preview layout, a FrameLayout root with a PhotoView, a LinearLayout container
 * and a TextView. Both inflate overloads end in bind, which resolves iv_pre_image,
 * iv_pre_progressBar_container and iv_pre_tip in that order. It returns a binding only after all
 * three are found; the first absent view aborts with a NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPreImage;

  @NonNull
  public final LinearLayout ivPreProgressBarContainer;

  @NonNull
  public final TextView ivPreTip;

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept unattached so that bind gets the layout root rather than parent; addView
    // attaches it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivPreImage, @NonNull LinearLayout ivPreProgressBarContainer,
      @NonNull TextView ivPreTip) {
    this.rootView = rootView;
    this.ivPreImage = ivPreImage;
    this.ivPreProgressBarContainer = ivPreProgressBarContainer;
    this.ivPreTip = ivPreTip;
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_pre_image;
      PhotoView ivPreImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreImage == null) {
        break missingId;
      }

      // This id mixes case as the layout declares it; if this lookup fails after the PhotoView was
      // found, id holds R.id.iv_pre_progressBar_container and the message names it.
      id = R.id.iv_pre_progressBar_container;
      LinearLayout ivPreProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivPreProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.iv_pre_tip;
      TextView ivPreTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPreTip == null) {
        break missingId;
      }

      // All three views are non-null here; the root cast requires a FrameLayout, which matches
      // getRoot's return type.
      return new FragmentImagePreviewBinding((FrameLayout) rootView, ivPreImage,
          ivPreProgressBarContainer, ivPreTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
