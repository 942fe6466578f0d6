/*
 * Binds the include_chatroom_item_content layout to typed, final fields, so callers can reach its
 * views without looking them up again. Either inflate overload builds the view tree and passes its
 * root to bind. Callers that already hold a tree call bind directly. bind finds each required
 * child by id in a fixed order and builds the holder only when every child is present. The first
 * absent child stops the lookups and raises a NullPointerException naming that resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class IncludeChatroomItemContentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes this same object as content, so the two fields refer to
   * one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the root by cast rather than by lookup, so bind can never report it missing.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout idRlHeadWrap;

  @NonNull
  public final ImageView ivDoNotDisturb;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final ImageView ivLaterFlag;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final BadgeTextView tvBadge;

  @NonNull
  public final TextView tvBadgeSmall;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvGroupGenre;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final EmojiconTextView tvRecentChat;

  private IncludeChatroomItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout idRlHeadWrap,
      @NonNull ImageView ivDoNotDisturb, @NonNull AvatarImageView ivHead,
      @NonNull ImageView ivLaterFlag, @NonNull FrameLayout layoutHead,
      @NonNull BadgeTextView tvBadge, @NonNull TextView tvBadgeSmall, @NonNull TextView tvChatTime,
      @NonNull TextView tvGroupGenre, @NonNull TextView tvGroupName,
      @NonNull EmojiconTextView tvRecentChat) {
    this.rootView = rootView;
    this.content = content;
    this.idRlHeadWrap = idRlHeadWrap;
    this.ivDoNotDisturb = ivDoNotDisturb;
    this.ivHead = ivHead;
    this.ivLaterFlag = ivLaterFlag;
    this.layoutHead = layoutHead;
    this.tvBadge = tvBadge;
    this.tvBadgeSmall = tvBadgeSmall;
    this.tvChatTime = tvChatTime;
    this.tvGroupGenre = tvGroupGenre;
    this.tvGroupName = tvGroupName;
    this.tvRecentChat = tvRecentChat;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root and leaves it detached.
   */
  @NonNull
  public static IncludeChatroomItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so it can build matching LayoutParams; attaching is done
   * afterwards by addView. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static IncludeChatroomItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomItemContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if both iv_do_not_disturb and iv_head are absent, the block stops at
    // iv_do_not_disturb. The exception names only that id, and the later lookups never run.
    missingId: {
      // This is a cast, not a lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.id_rl_head_wrap;
      RelativeLayout idRlHeadWrap = ViewBindings.findChildViewById(rootView, id);
      if (idRlHeadWrap == null) {
        break missingId;
      }

      id = R.id.iv_do_not_disturb;
      ImageView ivDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_later_flag;
      ImageView ivLaterFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLaterFlag == null) {
        break missingId;
      }

      id = R.id.layout_head;
      FrameLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge_small;
      TextView tvBadgeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSmall == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_group_genre;
      TextView tvGroupGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGenre == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_recent_chat;
      EmojiconTextView tvRecentChat = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentChat == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null.
      return new IncludeChatroomItemContentBinding((RelativeLayout) rootView, content,
          idRlHeadWrap, ivDoNotDisturb, ivHead, ivLaterFlag, layoutHead, tvBadge, tvBadgeSmall,
          tvChatTime, tvGroupGenre, tvGroupName, tvRecentChat);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
