/*
 * Binds the item_self_def_emotion layout: one ImageView inside a RelativeLayout root, which is
 * exposed both through getRoot and as a field. inflate creates the tree and calls bind, which
 * finds the image by id and otherwise throws a NullPointerException naming that id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelfDefEmotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final RelativeLayout rlItem;

  private ItemSelfDefEmotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmotion,
      @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.ivEmotion = ivEmotion;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfDefEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfDefEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters while the root stays detached. It is added below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_self_def_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfDefEmotionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      // rlItem is the root itself, so it needs no null check. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new ItemSelfDefEmotionBinding((RelativeLayout) rootView, ivEmotion, rlItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
