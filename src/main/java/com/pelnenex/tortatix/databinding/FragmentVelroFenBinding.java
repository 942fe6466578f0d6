/*
 * Binds the views of R.layout.fragment_media_circle to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * looks up eleven required child views in a fixed order and creates the instance through the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. If any one
 * view is absent, no instance is made and a NullPointerException names the missing id. Every field
 * is final and set once, so a holder always refers to the same views.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnenex.tortatix.R;

public final class FragmentVelroFenBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final ImageView bgHeaderRightArea;

  @NonNull
  public final ImageView ivCommunitySelected;

  @NonNull
  public final ImageView ivCommunityUnselected;

  @NonNull
  public final ImageView ivFollowSelected;

  @NonNull
  public final ImageView ivFollowUnselected;

  @NonNull
  public final ImageView ivInfoSelected;

  @NonNull
  public final ImageView ivInfoUnselected;

  @NonNull
  public final ImageView ivPublishPost;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private FragmentVelroFenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgHeader,
      @NonNull ImageView bgHeaderRightArea, @NonNull ImageView ivCommunitySelected,
      @NonNull ImageView ivCommunityUnselected, @NonNull ImageView ivFollowSelected,
      @NonNull ImageView ivFollowUnselected, @NonNull ImageView ivInfoSelected,
      @NonNull ImageView ivInfoUnselected, @NonNull ImageView ivPublishPost,
      @NonNull LinearLayout llSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.bgHeaderRightArea = bgHeaderRightArea;
    this.ivCommunitySelected = ivCommunitySelected;
    this.ivCommunityUnselected = ivCommunityUnselected;
    this.ivFollowSelected = ivFollowSelected;
    this.ivFollowUnselected = ivFollowUnselected;
    this.ivInfoSelected = ivInfoSelected;
    this.ivInfoUnselected = ivInfoUnselected;
    this.ivPublishPost = ivPublishPost;
    this.llSearch = llSearch;
    this.viewPager = viewPager;
  }

  /**
   * The narrowed return type lets callers use ConstraintLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's own
   * layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentVelroFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelroFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams suited to it, but never attaches here. With
    // attaching, the inflater would return parent instead of the layout root, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_media_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelroFenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the one that failed.
    // Example: if bg_header and bg_header_right_area are found but iv_community_selected is not,
    // id is left at R.id.iv_community_selected and the other eight lookups never run.
    missingId: {
      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.bg_header_right_area;
      ImageView bgHeaderRightArea = ViewBindings.findChildViewById(rootView, id);
      if (bgHeaderRightArea == null) {
        break missingId;
      }

      id = R.id.iv_community_selected;
      ImageView ivCommunitySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunitySelected == null) {
        break missingId;
      }

      id = R.id.iv_community_unselected;
      ImageView ivCommunityUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityUnselected == null) {
        break missingId;
      }

      id = R.id.iv_follow_selected;
      ImageView ivFollowSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSelected == null) {
        break missingId;
      }

      id = R.id.iv_follow_unselected;
      ImageView ivFollowUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowUnselected == null) {
        break missingId;
      }

      id = R.id.iv_info_selected;
      ImageView ivInfoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoSelected == null) {
        break missingId;
      }

      id = R.id.iv_info_unselected;
      ImageView ivInfoUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoUnselected == null) {
        break missingId;
      }

      id = R.id.iv_publish_post;
      ImageView ivPublishPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishPost == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentVelroFenBinding((ConstraintLayout) rootView, bgHeader,
          bgHeaderRightArea, ivCommunitySelected, ivCommunityUnselected, ivFollowSelected,
          ivFollowUnselected, ivInfoSelected, ivInfoUnselected, ivPublishPost, llSearch, viewPager);
    }
    // Turns the numeric id into its full resource name, so the message shows the name used in the
    // layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
