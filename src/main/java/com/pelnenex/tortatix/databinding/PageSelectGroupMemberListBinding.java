/*
 * Binds the page_select_group_member_list layout's RelativeLayout root and nine child views, among
 * them a RecyclerView, a SideBar and a BadgeTextView from the app's view package. inflate builds
 * the tree and passes its root to bind. bind checks each id in order and only then calls the
 * private constructor, so a returned binding has no null field. The first id not found makes bind
 * throw a NullPointerException with that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSelectGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlSelectAllContacts;

  @NonNull
  public final ImageView ivCastRight;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSelectAllUser;

  @NonNull
  public final SideBar sidrbar;

  @NonNull
  public final BadgeTextView tvBadge;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvPinyin;

  private PageSelectGroupMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idLlSelectAllContacts, @NonNull ImageView ivCastRight,
      @NonNull ImageView ivHead, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlSelectAllUser, @NonNull SideBar sidrbar,
      @NonNull BadgeTextView tvBadge, @NonNull TextView tvNoResult, @NonNull TextView tvPinyin) {
    // Plain assignments; the constructor relies on bind's checks and is private, so no other code
    // can build a binding with null views.
    this.rootView = rootView;
    this.idLlSelectAllContacts = idLlSelectAllContacts;
    this.ivCastRight = ivCastRight;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.rlSelectAllUser = rlSelectAllUser;
    this.sidrbar = sidrbar;
    this.tvBadge = tvBadge;
    this.tvNoResult = tvNoResult;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a root not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, the tree that bind
    // searches and casts.
    View root = inflater.inflate(R.layout.page_select_group_member_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectGroupMemberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Nine lookups in a fixed order; the first null leaves the block. For example, a missing
    // recycler_view stops the search at the fourth lookup, and sidrbar, tv_badge and the later ids
    // are not checked.
    missingId: {
      id = R.id.id_ll_select_all_contacts;
      LinearLayout idLlSelectAllContacts = ViewBindings.findChildViewById(rootView, id);
      if (idLlSelectAllContacts == null) {
        break missingId;
      }

      id = R.id.iv_cast_right;
      ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRight == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_select_all_user;
      RelativeLayout rlSelectAllUser = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAllUser == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      // As with every lookup here, the found view is cast to the declared type, so a view with
      // this id that is not a SideBar throws ClassCastException instead of being reported as
      // missing.
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the cast of rootView requires the layout root
      // to be a RelativeLayout.
      return new PageSelectGroupMemberListBinding((RelativeLayout) rootView, idLlSelectAllContacts,
          ivCastRight, ivHead, recyclerView, rlSelectAllUser, sidrbar, tvBadge, tvNoResult,
          tvPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
