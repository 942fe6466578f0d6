/*
 * Holds the single ImageView, iv_chat_image, of the mix_illegal layout under its FrameLayout root.
 * inflate builds the tree and forwards the root to bind. bind looks the image up by id and either
 * constructs the holder or throws with the id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class MixIllegalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChatImage;

  @NonNull
  public static MixIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params built from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView only when asked means a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mix_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixIllegalBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its resource name.
    int id;
    missingId: {
      // If iv_chat_image is absent, the message ends in ":id/iv_chat_image".
      id = R.id.iv_chat_image;
      ImageView ivChatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new MixIllegalBinding((FrameLayout) rootView, ivChatImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MixIllegalBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChatImage) {
    this.rootView = rootView;
    this.ivChatImage = ivChatImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
