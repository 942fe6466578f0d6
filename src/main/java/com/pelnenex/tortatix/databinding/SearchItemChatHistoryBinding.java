/*
 * Supplies typed fields for the search_item_chat_history layout, rooted at a RelativeLayout. Both
 * inflate overloads inflate that layout and defer to bind. bind resolves six children by id,
 * reuses the root as rlContent, and only then calls the private constructor, so every field of a
 * built instance is non-null. The first child that cannot be found aborts bind with a
 * NullPointerException carrying its resource name.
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

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class SearchItemChatHistoryBinding implements ViewBinding {
  /**
   * Same object as rlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvGroupGenre;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as EmojiconTextView, so the view under tv_team_name must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiconTextView tvTeamName;

  private SearchItemChatHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView ivHead, @NonNull FrameLayout layoutHead,
      @NonNull LinearLayout layoutName, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvGroupGenre, @NonNull TextView tvName, @NonNull EmojiconTextView tvTeamName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.rlContent = rlContent;
    this.tvGroupGenre = tvGroupGenre;
    this.tvName = tvName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params to the inflater. The add below runs on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_item_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemChatHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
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

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Child lookups search only below the root, so the root stands in for rlContent. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_group_genre;
      TextView tvGroupGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      EmojiconTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new SearchItemChatHistoryBinding((RelativeLayout) rootView, ivHead, layoutHead,
          layoutName, rlContent, tvGroupGenre, tvName, tvTeamName);
    }
    // id is left at the lookup that returned null. For example, a layout lacking tv_name but
    // having the four earlier children reports tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
