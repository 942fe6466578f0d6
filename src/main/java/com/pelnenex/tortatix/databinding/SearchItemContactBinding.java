/*
 * Maps the search_item_contact layout, rooted at a RelativeLayout, onto typed fields for its name,
 * head, option and label views. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up ten children by id in a fixed order, uses the root as rlContent, and builds
 * the instance through the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first absent id, so callers get either every view or no binding
 * at all.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemContactBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to rlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by cl_name. layoutName has the same type but is looked up separately by layout_name.
   */
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final ImageView ivPersonDeleteNotExist;

  @NonNull
  public final ImageView ivPersonInfo;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeamName;

  private SearchItemContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clName, @NonNull AvatarImageView ivHead,
      @NonNull ImageView ivPersonDeleteNotExist, @NonNull ImageView ivPersonInfo,
      @NonNull FrameLayout layoutHead, @NonNull ConstraintLayout layoutName,
      @NonNull LinearLayout layoutOption, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.clName = clName;
    this.ivHead = ivHead;
    this.ivPersonDeleteNotExist = ivPersonDeleteNotExist;
    this.ivPersonInfo = ivPersonInfo;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.layoutOption = layoutOption;
    this.rlContent = rlContent;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. Attaching happens in the next
    // step, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemContactBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // The ten lookups run in this order, so when several ids are absent, only the first in this
      // order is named in the exception.
      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_person_delete_not_exist;
      ImageView ivPersonDeleteNotExist = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonDeleteNotExist == null) {
        break missingId;
      }

      id = R.id.iv_person_info;
      ImageView ivPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonInfo == null) {
        break missingId;
      }

      id = R.id.layout_head;
      FrameLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_name;
      ConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      // Child lookups only search below the root, so rl_content, the root's id, is covered by
      // casting the root. A root of another type throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new SearchItemContactBinding((RelativeLayout) rootView, clName, ivHead,
          ivPersonDeleteNotExist, ivPersonInfo, layoutHead, layoutName, layoutOption, rlContent,
          tvLabel, tvName, tvTeamName);
    }
    // id holds the failing lookup's id. With only tv_label missing, id was last set to tv_label
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
