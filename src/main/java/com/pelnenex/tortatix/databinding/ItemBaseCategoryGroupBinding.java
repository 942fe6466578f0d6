/*
 * Binds the item_base_category_group layout, whose root is a SwipeMenuLayout, to typed fields for
 * its delete button, check box, content area, head images and two text views. inflate builds the
 * layout and calls bind; bind walks nine child IDs in a fixed order, checks each lookup for null
 * and only then calls the private constructor, so every field of a returned binding is non-null.
 * The swipe-menu field is not looked up: it is the root cast once more, so
 * groupCategorySwipemenuLayout and getRoot() return the same object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.tortatix.commonlib.views.ShapedImageView;
import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemBaseCategoryGroupBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * SwipeMenuLayout.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnGroupCategoryDelete;

  @NonNull
  public final ImageView groupCategoryCastRight;

  @NonNull
  public final CheckBox groupCategoryCheckBox;

  @NonNull
  public final RelativeLayout groupCategoryContentLayout;

  /**
   * Set by bind to the root view, not to a child, so it refers to the same object as rootView.
   */
  @NonNull
  public final SwipeMenuLayout groupCategorySwipemenuLayout;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final AvatarImageView ivAvatarHead;

  @NonNull
  public final ShapedImageView ivShapedHead;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final TextView tvGroupGenre;

  @NonNull
  public static ItemBaseCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding: null parent and attachToParent false, so the inflated root
    // has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment happens by hand below
    // so that bind always receives the layout's own root rather than the parent, which the
    // inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.item_base_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  private ItemBaseCategoryGroupBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull Button btnGroupCategoryDelete, @NonNull ImageView groupCategoryCastRight,
      @NonNull CheckBox groupCategoryCheckBox,
      @NonNull RelativeLayout groupCategoryContentLayout,
      @NonNull SwipeMenuLayout groupCategorySwipemenuLayout, @NonNull TextView idTvName,
      @NonNull AvatarImageView ivAvatarHead, @NonNull ShapedImageView ivShapedHead,
      @NonNull LinearLayout layoutHead, @NonNull TextView tvGroupGenre) {
    this.rootView = rootView;
    this.btnGroupCategoryDelete = btnGroupCategoryDelete;
    this.groupCategoryCastRight = groupCategoryCastRight;
    this.groupCategoryCheckBox = groupCategoryCheckBox;
    this.groupCategoryContentLayout = groupCategoryContentLayout;
    this.groupCategorySwipemenuLayout = groupCategorySwipemenuLayout;
    this.idTvName = idTvName;
    this.ivAvatarHead = ivAvatarHead;
    this.ivShapedHead = ivShapedHead;
    this.layoutHead = layoutHead;
    this.tvGroupGenre = tvGroupGenre;
  }

  @NonNull
  public static ItemBaseCategoryGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the labeled block lets any failed lookup jump
    // straight to the error path with that value.
    int id;
    missingId: {
      id = R.id.btn_group_category_delete;
      Button btnGroupCategoryDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCategoryDelete == null) {
        break missingId;
      }

      id = R.id.group_category_cast_right;
      ImageView groupCategoryCastRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryCastRight == null) {
        break missingId;
      }

      id = R.id.group_category_check_box;
      CheckBox groupCategoryCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryCheckBox == null) {
        break missingId;
      }

      id = R.id.group_category_content_layout;
      RelativeLayout groupCategoryContentLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryContentLayout == null) {
        break missingId;
      }

      // No ID lookup here: a root of another type throws ClassCastException, not the missing-view
      // NullPointerException.
      SwipeMenuLayout groupCategorySwipemenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.id_tv_name;
      TextView idTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.iv_avatar_head;
      // The cast depends on the layout declaring this ID on an AvatarImageView; a view of another
      // class fails with ClassCastException.
      AvatarImageView ivAvatarHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHead == null) {
        break missingId;
      }

      id = R.id.iv_shaped_head;
      ShapedImageView ivShapedHead = (ShapedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShapedHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_group_genre;
      TextView tvGroupGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGenre == null) {
        break missingId;
      }

      return new ItemBaseCategoryGroupBinding((SwipeMenuLayout) rootView, btnGroupCategoryDelete,
          groupCategoryCastRight, groupCategoryCheckBox, groupCategoryContentLayout,
          groupCategorySwipemenuLayout, idTvName, ivAvatarHead, ivShapedHead, layoutHead,
          tvGroupGenre);
    }
    // Example: if layout_head is absent, every earlier lookup succeeded, id is R.id.layout_head at
    // the break, and the message ends with that resource's full package:type/name string from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
