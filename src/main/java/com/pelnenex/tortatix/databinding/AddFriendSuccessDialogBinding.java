/*
 * Binds the add_friend_success_dialog layout, whose root is a FrameLayout, to its avatar image,
 * two linear layouts and three text views. The inflate overloads inflate the layout detached,
 * attach it to the parent if asked, and hand the root to bind. bind checks six IDs in a fixed
 * order and stops at the first missing one, so callers either get every field non-null or get an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class AddFriendSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final LinearLayout ivLayout;

  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final TextView tvAddFriendSuccessTip;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSendMessage;

  private AddFriendSuccessDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView ivHead, @NonNull LinearLayout ivLayout,
      @NonNull LinearLayout lLayoutBg, @NonNull TextView tvAddFriendSuccessTip,
      @NonNull TextView tvOk, @NonNull TextView tvSendMessage) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivLayout = ivLayout;
    this.lLayoutBg = lLayoutBg;
    this.tvAddFriendSuccessTip = tvAddFriendSuccessTip;
    this.tvOk = tvOk;
    this.tvSendMessage = tvSendMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the dialog content is returned as a standalone
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done separately below so that the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.add_friend_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for all six failures: a break skips the constructor
    // and leaves id set to the lookup that returned null.
    missingId: {
      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      LinearLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.lLayout_bg;
      LinearLayout lLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutBg == null) {
        break missingId;
      }

      // Because the checks are sequential, a layout missing both tv_add_friend_success_tip and
      // tv_ok reports only tv_add_friend_success_tip.
      id = R.id.tv_add_friend_success_tip;
      TextView tvAddFriendSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendSuccessTip == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to a FrameLayout root; a different root type
      // throws ClassCastException after all lookups succeed.
      return new AddFriendSuccessDialogBinding((FrameLayout) rootView, ivHead, ivLayout, lLayoutBg,
          tvAddFriendSuccessTip, tvOk, tvSendMessage);
    }
    // Turns the numeric ID into its resource name so the exception names the view, e.g. the
    // tv_send_message entry when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
