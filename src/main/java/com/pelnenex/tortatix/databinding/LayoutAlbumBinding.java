/*
 * Binds an inflated layout_album layout, rooted at a RelativeLayout, and exposes two image views,
 * a nested left RelativeLayout and two text views for a count and a name. Both inflate overloads
 * pass the root to bind, which resolves all five children once in a fixed order and throws at the
 * first missing one.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAlbumBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivAlbumLa;

  public final ImageView ivIndexLa;

  /**
   * A RelativeLayout found among the children, separate from rootView even though both share the
   * same type.
   */
  public final RelativeLayout layoutLeftLa;

  public final TextView tvCountLa;

  public final TextView tvNameLa;

  private LayoutAlbumBinding(RelativeLayout rootView, ImageView ivAlbumLa,
      ImageView ivIndexLa, RelativeLayout layoutLeftLa,
      TextView tvCountLa, TextView tvNameLa) {
    this.rootView = rootView;
    this.ivAlbumLa = ivAlbumLa;
    this.ivIndexLa = ivIndexLa;
    this.layoutLeftLa = layoutLeftLa;
    this.tvCountLa = tvCountLa;
    this.tvNameLa = tvNameLa;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies its layout params; attaching happens
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAlbumBinding bind(View rootView) {
    int id;
    // Lookups go album image, index image, left container, count text, name text; id is updated
    // before each, so a failure reports the first missing view in that order.
    missingId: {
      id = R.id.iv_album_la;
      ImageView ivAlbumLa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumLa == null) {
        break missingId;
      }

      id = R.id.iv_index_la;
      ImageView ivIndexLa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIndexLa == null) {
        break missingId;
      }

      id = R.id.layout_left_la;
      RelativeLayout layoutLeftLa = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftLa == null) {
        break missingId;
      }

      id = R.id.tv_count_la;
      TextView tvCountLa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLa == null) {
        break missingId;
      }

      id = R.id.tv_name_la;
      TextView tvNameLa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLa == null) {
        break missingId;
      }

      // All five children were found non-null; the root cast requires the layout root to be a
      // RelativeLayout.
      return new LayoutAlbumBinding((RelativeLayout) rootView, ivAlbumLa, ivIndexLa, layoutLeftLa,
          tvCountLa, tvNameLa);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
