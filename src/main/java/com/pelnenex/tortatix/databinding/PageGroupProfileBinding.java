/*
 * Maps the page_group_profile layout, whose root is a LinearLayout, onto seven typed views: a
 * Button, an ImageView, an AvatarImageView, two RelativeLayouts and two TextViews. The inflate
 * overloads create the tree and pass it to bind. bind looks up each view by id in declaration
 * order, and the first one missing stops the process with a NullPointerException naming that id.
 * Because every field is final and set once in the private constructor, callers get one consistent
 * snapshot of this tree.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class PageGroupProfileBinding implements ViewBinding {
  /**
   * Private LinearLayout root that getRoot returns; every public field points at one of its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBtGeneralGroupJoin;

  @NonNull
  public final ImageView idIvNameArrow;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlHeadContainer;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameShow;

  private PageGroupProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button idBtGeneralGroupJoin, @NonNull ImageView idIvNameArrow,
      @NonNull AvatarImageView ivHead, @NonNull RelativeLayout rlGroupName,
      @NonNull RelativeLayout rlHeadContainer, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupNameShow) {
    this.rootView = rootView;
    this.idBtGeneralGroupJoin = idBtGeneralGroupJoin;
    this.idIvNameArrow = idIvNameArrow;
    this.ivHead = ivHead;
    this.rlGroupName = rlGroupName;
    this.rlHeadContainer = rlHeadContainer;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here means the inflater never attaches the view itself. When a parent is
    // given, it only provides layout params, and the view is attached only through the addView
    // call below when requested. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_group_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and bound views belong to the same tree, so the binding reflects exactly what was
    // just created.
    return bind(root);
  }

  @NonNull
  public static PageGroupProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share one labelled block. Any break jumps past the constructor call straight
    // to the error path, and id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.id_bt_general_group_join;
      Button idBtGeneralGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (idBtGeneralGroupJoin == null) {
        break missingId;
      }

      id = R.id.id_iv_name_arrow;
      ImageView idIvNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The AvatarImageView comes from an external avatar library; findChildViewById infers its
      // type from the assignment, so a view with this id but a different class would fail with
      // ClassCastException here.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_group_name;
      RelativeLayout rlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupName == null) {
        break missingId;
      }

      id = R.id.rl_head_container;
      RelativeLayout rlHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadContainer == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      // Built only when all seven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new PageGroupProfileBinding((LinearLayout) rootView, idBtGeneralGroupJoin, idIvNameArrow,
          ivHead, rlGroupName, rlHeadContainer, tvGroupName, tvGroupNameShow);
    }
    // Example: a tree lacking only rl_head_container gets through the first four lookups and
    // breaks at the fifth. id is then R.id.rl_head_container, and that name appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
