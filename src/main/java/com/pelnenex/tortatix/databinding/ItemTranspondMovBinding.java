/*
 * Binds an inflated item_transpond_mov layout, rooted at a RelativeLayout, and exposes its two
 * image views: the picture and the play overlay. The inflate overloads inflate the layout and pass
 * the root to bind, which looks up both children once and throws, naming the ID, if either is
 * missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTranspondMovBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView transpondMovPic;

  public final ImageView transpondMovPlay;

  private ItemTranspondMovBinding(RelativeLayout rootView,
      ImageView transpondMovPic, ImageView transpondMovPlay) {
    this.rootView = rootView;
    this.transpondMovPic = transpondMovPic;
    this.transpondMovPlay = transpondMovPlay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTranspondMovBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTranspondMovBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view the parent's layout params;
    // attaching afterwards is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transpond_mov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTranspondMovBinding bind(View rootView) {
    int id;
    // Lookups run picture first, then play button; id is reassigned before each, so on failure it
    // still names the view that was not found.
    missingId: {
      id = R.id.transpond_mov_pic;
      ImageView transpondMovPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transpondMovPic == null) {
        break missingId;
      }

      id = R.id.transpond_mov_play;
      ImageView transpondMovPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transpondMovPlay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ItemTranspondMovBinding((RelativeLayout) rootView, transpondMovPic,
          transpondMovPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
