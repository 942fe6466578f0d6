/*
 * Wraps the item_self_def_manager_emotion layout by inflating it, or taking an already inflated
 * root, then finding the required children by resource ID and holding them in final fields for
 * callers to read. Both inflate overloads end in bind. bind runs the lookups in a fixed order and
 * either builds the binding or throws on the first view that is absent. The root RelativeLayout is
 * exposed twice, through getRoot and through rlItem.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemSelfDefManagerEmotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final View viewMask;

  private ItemSelfDefManagerEmotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmotion, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout rlItem, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivEmotion = ivEmotion;
    this.ivSelected = ivSelected;
    this.rlItem = rlItem;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfDefManagerEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfDefManagerEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; passing
    // parent still lets the inflater build matching layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_self_def_manager_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfDefManagerEmotionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it naming the first missing view; for
    // example, with iv_emotion found and iv_selected absent, the message names iv_selected and
    // view_mask is never searched.
    missingId: {
      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ItemSelfDefManagerEmotionBinding((RelativeLayout) rootView, ivEmotion,
          ivSelected, rlItem, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
