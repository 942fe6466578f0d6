/*
 * Gives typed access to the search_item_single_chat_history layout, whose root is a
 * RelativeLayout. The inflate overloads inflate it and hand the root to bind. bind resolves seven
 * children by id in a fixed order, reuses the root as rlContent, and only then constructs the
 * binding, so every field is non-null. The first id with no matching view stops bind with a
 * NullPointerException that carries that id's resource name.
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

public final class SearchItemSingleChatHistoryBinding implements ViewBinding {
  /**
   * Same object as rlContent, as bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView ivHead;

  /**
   * Typed LinearLayout, so the view with id iv_time_and_lock must be a LinearLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivTimeAndLock;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvName;

  /**
   * Typed EmojiconTextView, so the view under tv_team_name must be that class or a subclass.
   */
  @NonNull
  public final EmojiconTextView tvTeamName;

  private SearchItemSingleChatHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView ivHead, @NonNull LinearLayout ivTimeAndLock,
      @NonNull FrameLayout layoutHead, @NonNull LinearLayout layoutName,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvChatTime, @NonNull TextView tvName,
      @NonNull EmojiconTextView tvTeamName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTimeAndLock = ivTimeAndLock;
    this.layoutHead = layoutHead;
    this.layoutName = layoutName;
    this.rlContent = rlContent;
    this.tvChatTime = tvChatTime;
    this.tvName = tvName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemSingleChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemSingleChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the inflater. The add below runs on request and then
    // needs parent non-null.
    View root = inflater.inflate(R.layout.search_item_single_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemSingleChatHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_time_and_lock;
      LinearLayout ivTimeAndLock = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeAndLock == null) {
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

      // Child lookups search below the root, so the root covers rlContent by cast. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_chat_time;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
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

      return new SearchItemSingleChatHistoryBinding((RelativeLayout) rootView, ivHead, ivTimeAndLock,
          layoutHead, layoutName, rlContent, tvChatTime, tvName, tvTeamName);
    }
    // id still names the failed lookup. For example, if iv_time_and_lock is missing, id was set to
    // it and no later lookup ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
