/*
 * Exposes the views of the search_item_group layout, rooted at a RelativeLayout, through typed
 * fields. Both inflate overloads inflate the layout and route the root to bind, which resolves
 * seven children by id, treats the root as rlContent and then calls the private constructor. A
 * lookup that returns null ends bind with a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemGroupBinding implements ViewBinding {
  /**
   * The same object as rlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvGroupGenre;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvName;

  private SearchItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull AvatarImageView ivHead,
      @NonNull FrameLayout layoutHead, @NonNull LinearLayout layoutMember,
      @NonNull LinearLayout layoutName, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvGroupGenre, @NonNull TextView tvMemberName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.layoutMember = layoutMember;
    this.layoutName = layoutName;
    this.rlContent = rlContent;
    this.tvGroupGenre = tvGroupGenre;
    this.tvMemberName = tvMemberName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params. The manual add
    // below runs on request and needs parent non-null.
    View root = inflater.inflate(R.layout.search_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemGroupBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Checks follow this sequence, so with both layout_member and tv_name absent, only
      // layout_member is reported.
      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      FrameLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Child lookups search below the root, so the root fills rlContent by cast. A root that is
      // not a RelativeLayout throws ClassCastException here, after four lookups have succeeded.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_group_genre;
      TextView tvGroupGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGenre == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views.
      return new SearchItemGroupBinding((RelativeLayout) rootView, ivHead, layoutHead, layoutMember,
          layoutName, rlContent, tvGroupGenre, tvMemberName, tvName);
    }
    // id was last assigned just before the failing lookup, so the message names the absent view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
