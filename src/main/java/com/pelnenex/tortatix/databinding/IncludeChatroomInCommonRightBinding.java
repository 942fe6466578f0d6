/*
 * Binds a layout whose only view is an AvatarImageView, exposing it both as the root and as
 * ivHead. Both inflate overloads end in bind, which wraps the root without any id lookup.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomInCommonRightBinding implements ViewBinding {
  @NonNull
  private final AvatarImageView rootView;

  @NonNull
  public final AvatarImageView ivHead;

  private IncludeChatroomInCommonRightBinding(@NonNull AvatarImageView rootView,
      @NonNull AvatarImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public AvatarImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomInCommonRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatroomInCommonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chatroom_in_common_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatroomInCommonRightBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here. A root of any other class fails at the cast to
    // AvatarImageView below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AvatarImageView ivHead = (AvatarImageView) rootView;

    // Both fields refer to the same view, so getRoot and ivHead can be used interchangeably.
    return new IncludeChatroomInCommonRightBinding((AvatarImageView) rootView, ivHead);
  }
}
