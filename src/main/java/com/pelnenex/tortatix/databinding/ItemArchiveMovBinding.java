/*
 * Wraps the item_archive_mov layout, a SwipeMenuLayout root whose children are three ImageViews, a
 * LinearLayout, a RelativeLayout and a TextView. inflate builds the tree and passes it to bind.
 * bind checks all six children by id in declaration order and throws with the resource name of the
 * first one missing. The constructor is reached only when all six were found, so no field of a
 * returned binding is null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

public final class ItemArchiveMovBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView archiveMovIcon;

  @NonNull
  public final ImageView archiveMovPlay;

  @NonNull
  public final ImageView arichiveMovPic;

  /**
   * This field is the root view itself, shared with rootView, and is never found by id.
   */
  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout rlMovParent;

  @NonNull
  public final TextView tvDuration;

  private ItemArchiveMovBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageView archiveMovIcon, @NonNull ImageView archiveMovPlay,
      @NonNull ImageView arichiveMovPic, @NonNull SwipeMenuLayout idArchiveSwipelayout,
      @NonNull LinearLayout layoutItem, @NonNull RelativeLayout rlMovParent,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.archiveMovIcon = archiveMovIcon;
    this.archiveMovPlay = archiveMovPlay;
    this.arichiveMovPic = arichiveMovPic;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.layoutItem = layoutItem;
    this.rlMovParent = rlMovParent;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveMovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveMovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only provides layout parameters. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_archive_mov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveMovBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With six lookups, the order decides what is reported. Only the first absent id reaches the
    // exception, even when several are absent.
    missingId: {
      id = R.id.archive_mov_icon;
      ImageView archiveMovIcon = ViewBindings.findChildViewById(rootView, id);
      if (archiveMovIcon == null) {
        break missingId;
      }

      id = R.id.archive_mov_play;
      ImageView archiveMovPlay = ViewBindings.findChildViewById(rootView, id);
      if (archiveMovPlay == null) {
        break missingId;
      }

      id = R.id.arichive_mov_pic;
      ImageView arichiveMovPic = ViewBindings.findChildViewById(rootView, id);
      if (arichiveMovPic == null) {
        break missingId;
      }

      // The root is used as its own field with no id check. If the root is not a SwipeMenuLayout,
      // a ClassCastException comes after the first three ImageViews were found but before
      // layout_item is searched.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.rl_mov_parent;
      RelativeLayout rlMovParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMovParent == null) {
        break missingId;
      }

      // Example: if only tv_duration is missing, the first five lookups succeed, id ends as
      // tv_duration, and the message names it.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is passed both as the private root and as the public field.
      return new ItemArchiveMovBinding((SwipeMenuLayout) rootView, archiveMovIcon, archiveMovPlay,
          arichiveMovPic, idArchiveSwipelayout, layoutItem, rlMovParent, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
