/*
 * Collects the twelve child views of the rv_item_post layout under its ConstraintLayout root,
 * including the custom widgets OptionMenuView, PostUserInfoView and ReadMoreTextView and an
 * ImageFilterView. inflate builds the tree from the layout and passes it to bind, which looks up
 * each child by ID in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. A returned binding therefore has every field non-null, and its fields point at views
 * inside the tree that getRoot returns.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.OptionMenuView;
import com.velrofen.widget.PostUserInfoView;
import com.velrofen.widget.ReadMoreTextView;
import com.pelnenex.tortatix.R;

public final class RvItemPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flImgLinkContainer;

  @NonNull
  public final FrameLayout flLink;

  @NonNull
  public final ImageFilterView ivLink;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final OptionMenuView optionMenu;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final PostUserInfoView userInfoView;

  /**
   * Private: the only way in is bind, which has already rejected a missing view, so every argument
   * here is non-null.
   */
  private RvItemPostBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flImgLinkContainer, @NonNull FrameLayout flLink,
      @NonNull ImageFilterView ivLink, @NonNull LinearLayout llImage,
      @NonNull OptionMenuView optionMenu, @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvLink, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull PostUserInfoView userInfoView) {
    this.rootView = rootView;
    this.divider = divider;
    this.flImgLinkContainer = flImgLinkContainer;
    this.flLink = flLink;
    this.ivLink = ivLink;
    this.llImage = llImage;
    this.optionMenu = optionMenu;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: no layout params from a container, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; the
    // conditional addView then attaches it, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.rv_item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPostBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it holds the ID that was not
    // found; for example if only tv_status is missing, eight lookups succeed and the message names
    // tv_status.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_img_link_container;
      FrameLayout flImgLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImgLinkContainer == null) {
        break missingId;
      }

      id = R.id.fl_link;
      FrameLayout flLink = ViewBindings.findChildViewById(rootView, id);
      if (flLink == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageFilterView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.option_menu;
      OptionMenuView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      // findChildViewById returns a generic type, so the cast happens at this assignment; a view
      // of another class under this ID fails here with ClassCastException.
      PostUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RvItemPostBinding((ConstraintLayout) rootView, divider, flImgLinkContainer, flLink,
          ivLink, llImage, optionMenu, tvContent, tvLink, tvStatus, tvTitle, tvTopic, userInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
