/*
 * Holds typed references to the two children of the layout_post_image_item layout, an ImageView
 * and a TextView under a FrameLayout root. Both inflate overloads build the view tree and pass its
 * root to bind, which finds each child by resource id and hands them to the private constructor.
 * bind can also wrap a tree that was inflated elsewhere. The fields point at the live views, so
 * changes made through them appear on screen.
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

public final class LayoutPostImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvShadow;

  @NonNull
  public static LayoutPostImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, because
    // the inflater has no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching happens
    // separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostImageItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      // id keeps the last id tried, so leaving the block names the exact child that failed: with
      // image found but tv_shadow absent, the message ends in ":id/tv_shadow".
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_shadow;
      TextView tvShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShadow == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when the given root is not a FrameLayout.
      return new LayoutPostImageItemBinding((FrameLayout) rootView, image, tvShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutPostImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvShadow) {
    this.rootView = rootView;
    this.image = image;
    this.tvShadow = tvShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
