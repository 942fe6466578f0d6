/*
 * Binds the include_cloud_float_window_item layout by inflating it straight into a required parent
 * and then finding seven children inside that parent. The parent becomes the binding's root, so
 * the caller gets back the container it supplied. Two buttons, an avatar view, two text views, a
 * LinearLayout and a plain View are then reachable as fields. bind also works on any view that
 * already holds these children, and the first absent child stops binding with a
 * NullPointerException naming its resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class IncludeCloudFloatWindowItemBinding implements ViewBinding {
  /**
   * Typed as View, not as a layout class, because it is whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDealLater;

  @NonNull
  public final Button btnDealNow;

  @NonNull
  public final LinearLayout itemCloudPiercing;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final EmojiconTextView tvMsg;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewMiddleLine;

  private IncludeCloudFloatWindowItemBinding(@NonNull View rootView,
      @NonNull Button btnDealLater, @NonNull Button btnDealNow,
      @NonNull LinearLayout itemCloudPiercing, @NonNull AvatarImageView ivHead,
      @NonNull EmojiconTextView tvMsg, @NonNull TextView tvUsername, @NonNull View viewMiddleLine) {
    this.rootView = rootView;
    this.btnDealLater = btnDealLater;
    this.btnDealNow = btnDealNow;
    this.itemCloudPiercing = itemCloudPiercing;
    this.ivHead = ivHead;
    this.tvMsg = tvMsg;
    this.tvUsername = tvUsername;
    this.viewMiddleLine = viewMiddleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCloudFloatWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked because the layout is attached to parent during inflation and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is unused because bind works
    // on parent directly.
    inflater.inflate(R.layout.include_cloud_float_window_item, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCloudFloatWindowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if only tv_msg and view_middle_line are absent, the first five lookups pass and
    // id is R.id.tv_msg at the break. The exception names tv_msg, and the view_middle_line lookup
    // never runs.
    missingId: {
      id = R.id.btn_deal_later;
      Button btnDealLater = ViewBindings.findChildViewById(rootView, id);
      if (btnDealLater == null) {
        break missingId;
      }

      id = R.id.btn_deal_now;
      Button btnDealNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDealNow == null) {
        break missingId;
      }

      id = R.id.item_cloud_piercing;
      LinearLayout itemCloudPiercing = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPiercing == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      EmojiconTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Requested as a plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_middle_line;
      View viewMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      return new IncludeCloudFloatWindowItemBinding(rootView, btnDealLater, btnDealNow,
          itemCloudPiercing, ivHead, tvMsg, tvUsername, viewMiddleLine);
    }
    // Resolves the int id to its package:type/entry name; an id these resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
