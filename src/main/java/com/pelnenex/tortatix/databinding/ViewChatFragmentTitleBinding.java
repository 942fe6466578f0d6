/*
 * Binds the chat fragment's title bar layout, a LinearLayout of text, image, progress and badge
 * views, to typed final fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks up each child by resource ID in a fixed order and throws on the first one it does not
 * find. The resulting object only holds references to the views and keeps no other state.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;

public final class ViewChatFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idChatFragmentMidTxt;

  @NonNull
  public final ImageView idChatFragmentNotdisturbImg;

  @NonNull
  public final ProgressBar idChatFragmentPbMidProgressNotice;

  @NonNull
  public final AvatarImageView ivChatFragmentHead;

  @NonNull
  public final ImageView ivChatFragmentMore;

  @NonNull
  public final ImageView ivChatFragmentTodo;

  @NonNull
  public final LinearLayout llChatFragmentHeadRoot;

  @NonNull
  public final TextView tvAppsFragmentTeamName;

  @NonNull
  public final TextView tvChatFragmentName;

  @NonNull
  public final BadgeTextView tvTodoBadge;

  @NonNull
  public static ViewChatFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left unattached, and the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params and the view is not added
    // yet. So a true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatFragmentTitleBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently tried, so when a lookup breaks out of the block, the
    // exception names the view that was missing.
    int id;
    // Each lookup leaves this labeled block on its first null and skips the rest. Only reaching
    // the end of the block constructs the binding.
    missingId: {
      id = R.id.id_chat_fragment_midTxt;
      TextView idChatFragmentMidTxt = ViewBindings.findChildViewById(rootView, id);
      if (idChatFragmentMidTxt == null) {
        break missingId;
      }

      id = R.id.id_chat_fragment_notdisturbImg;
      ImageView idChatFragmentNotdisturbImg = ViewBindings.findChildViewById(rootView, id);
      if (idChatFragmentNotdisturbImg == null) {
        break missingId;
      }

      id = R.id.id_chat_fragment_pb_mid_progress_notice;
      ProgressBar idChatFragmentPbMidProgressNotice = ViewBindings.findChildViewById(rootView, id);
      if (idChatFragmentPbMidProgressNotice == null) {
        break missingId;
      }

      id = R.id.iv_chat_fragment_head;
      AvatarImageView ivChatFragmentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivChatFragmentHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_fragment_more;
      ImageView ivChatFragmentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatFragmentMore == null) {
        break missingId;
      }

      id = R.id.iv_chat_fragment_todo;
      ImageView ivChatFragmentTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatFragmentTodo == null) {
        break missingId;
      }

      // The head root is the layout root itself, not a child, so it is cast rather than looked up
      // and can never be missing. A root of another type throws ClassCastException here.
      LinearLayout llChatFragmentHeadRoot = (LinearLayout) rootView;

      id = R.id.tv_apps_fragment_team_name;
      TextView tvAppsFragmentTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsFragmentTeamName == null) {
        break missingId;
      }

      id = R.id.tv_chat_fragment_name;
      TextView tvChatFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatFragmentName == null) {
        break missingId;
      }

      id = R.id.tv_todo_badge;
      BadgeTextView tvTodoBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoBadge == null) {
        break missingId;
      }

      // rootView and llChatFragmentHeadRoot end up as the same LinearLayout object.
      return new ViewChatFragmentTitleBinding((LinearLayout) rootView, idChatFragmentMidTxt,
          idChatFragmentNotdisturbImg, idChatFragmentPbMidProgressNotice, ivChatFragmentHead,
          ivChatFragmentMore, ivChatFragmentTodo, llChatFragmentHeadRoot, tvAppsFragmentTeamName,
          tvChatFragmentName, tvTodoBadge);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing name view
    // gives a message ending in id/tv_chat_fragment_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ViewChatFragmentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idChatFragmentMidTxt, @NonNull ImageView idChatFragmentNotdisturbImg,
      @NonNull ProgressBar idChatFragmentPbMidProgressNotice,
      @NonNull AvatarImageView ivChatFragmentHead, @NonNull ImageView ivChatFragmentMore,
      @NonNull ImageView ivChatFragmentTodo, @NonNull LinearLayout llChatFragmentHeadRoot,
      @NonNull TextView tvAppsFragmentTeamName, @NonNull TextView tvChatFragmentName,
      @NonNull BadgeTextView tvTodoBadge) {
    this.rootView = rootView;
    this.idChatFragmentMidTxt = idChatFragmentMidTxt;
    this.idChatFragmentNotdisturbImg = idChatFragmentNotdisturbImg;
    this.idChatFragmentPbMidProgressNotice = idChatFragmentPbMidProgressNotice;
    this.ivChatFragmentHead = ivChatFragmentHead;
    this.ivChatFragmentMore = ivChatFragmentMore;
    this.ivChatFragmentTodo = ivChatFragmentTodo;
    this.llChatFragmentHeadRoot = llChatFragmentHeadRoot;
    this.tvAppsFragmentTeamName = tvAppsFragmentTeamName;
    this.tvChatFragmentName = tvChatFragmentName;
    this.tvTodoBadge = tvTodoBadge;
  }
}
