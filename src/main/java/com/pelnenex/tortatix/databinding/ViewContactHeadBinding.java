/*
 * Binds R.layout.view_contact_head, a LinearLayout root holding fifteen required child views.
 * These are TextViews, ImageViews, ShapedImageViews from the commonlib views package,
 * RelativeLayouts, an ExpandListView and a BadgeTextView. bind looks them up one at a time in a
 * fixed order and builds the binding only if all fifteen are found. The first absent id ends the
 * search and is named in the thrown NullPointerException. inflate builds the layout unattached,
 * optionally adds it to a parent, then calls bind, so both ways in apply the same checks.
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

import com.tortatix.commonlib.views.ShapedImageView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;
import com.pelnenex.tortatix.view.ExpandListView;

public final class ViewContactHeadBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The public fields all hold views found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvApplyFriend;

  @NonNull
  public final ImageView ivCastRight;

  /**
   * ShapedImageView, BadgeTextView and ExpandListView fields receive the found view cast to their
   * declared type. A view with a matching id but another class fails with ClassCastException, not
   * with the missing-id error.
   */
  @NonNull
  public final ShapedImageView ivFriends;

  @NonNull
  public final ShapedImageView ivGroup;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ShapedImageView ivPublicService;

  @NonNull
  public final RelativeLayout layoutApplyFriend;

  @NonNull
  public final RelativeLayout layoutFriends;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final RelativeLayout layoutPublicService;

  @NonNull
  public final ExpandListView listviewCompany;

  @NonNull
  public final BadgeTextView tvBadge;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvPublicService;

  /**
   * Takes sixteen non-null views in field order. It is private, so only bind can call it, and only
   * after every lookup has succeeded.
   */
  private ViewContactHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvApplyFriend,
      @NonNull ImageView ivCastRight, @NonNull ShapedImageView ivFriends,
      @NonNull ShapedImageView ivGroup, @NonNull ImageView ivHead,
      @NonNull ShapedImageView ivPublicService, @NonNull RelativeLayout layoutApplyFriend,
      @NonNull RelativeLayout layoutFriends, @NonNull RelativeLayout layoutGroup,
      @NonNull RelativeLayout layoutPublicService, @NonNull ExpandListView listviewCompany,
      @NonNull BadgeTextView tvBadge, @NonNull TextView tvFriend, @NonNull TextView tvGroup,
      @NonNull TextView tvPublicService) {
    this.rootView = rootView;
    this.idTvApplyFriend = idTvApplyFriend;
    this.ivCastRight = ivCastRight;
    this.ivFriends = ivFriends;
    this.ivGroup = ivGroup;
    this.ivHead = ivHead;
    this.ivPublicService = ivPublicService;
    this.layoutApplyFriend = layoutApplyFriend;
    this.layoutFriends = layoutFriends;
    this.layoutGroup = layoutGroup;
    this.layoutPublicService = layoutPublicService;
    this.listviewCompany = listviewCompany;
    this.tvBadge = tvBadge;
    this.tvFriend = tvFriend;
    this.tvGroup = tvGroup;
    this.tvPublicService = tvPublicService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView performs the attachment and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks on null. For example, if listview_company is
    // absent, the ten lookups before it succeed, id holds R.id.listview_company, and tvBadge
    // through tvPublicService are never searched.
    missingId: {
      id = R.id.id_tv_apply_friend;
      TextView idTvApplyFriend = ViewBindings.findChildViewById(rootView, id);
      if (idTvApplyFriend == null) {
        break missingId;
      }

      id = R.id.iv_cast_right;
      ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRight == null) {
        break missingId;
      }

      id = R.id.iv_friends;
      ShapedImageView ivFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivFriends == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ShapedImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_public_service;
      ShapedImageView ivPublicService = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicService == null) {
        break missingId;
      }

      id = R.id.layout_apply_friend;
      RelativeLayout layoutApplyFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyFriend == null) {
        break missingId;
      }

      id = R.id.layout_friends;
      RelativeLayout layoutFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriends == null) {
        break missingId;
      }

      id = R.id.layout_group;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_public_service;
      RelativeLayout layoutPublicService = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublicService == null) {
        break missingId;
      }

      id = R.id.listview_company;
      ExpandListView listviewCompany = ViewBindings.findChildViewById(rootView, id);
      if (listviewCompany == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_public_service;
      TextView tvPublicService = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicService == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new ViewContactHeadBinding((LinearLayout) rootView, idTvApplyFriend, ivCastRight,
          ivFriends, ivGroup, ivHead, ivPublicService, layoutApplyFriend, layoutFriends, layoutGroup,
          layoutPublicService, listviewCompany, tvBadge, tvFriend, tvGroup, tvPublicService);
    }
    // Converts the integer id left by the failed step into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare nothing. A layout that drops or renames any of these
    // ids fails here the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
