/*
 * Holds typed references to the eleven required views of the page_group_info layout under a
 * LinearLayout root: four ImageViews, an AvatarImageView, three RelativeLayouts and three
 * TextViews. Creation always ends in bind, whether through inflate or from a caller's own root
 * view, and bind looks each view up by id before building the object. If any lookup returns null,
 * no binding is made and a NullPointerException names that id, so the public fields are never null
 * on a constructed instance. The fields are final, so one binding stays tied to the view tree it
 * was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class PageGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvGroupHeadArrow;

  @NonNull
  public final ImageView idIvGroupQrCode;

  @NonNull
  public final ImageView idIvGroupQrCodeArrow;

  @NonNull
  public final ImageView idIvNameArrow;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final RelativeLayout rlGroupHeadView;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlGroupQrCode;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameShow;

  @NonNull
  public final TextView tvLayoutGroupHeadView;

  /**
   * Private so instances come only from bind, which ensures every argument was found in the tree.
   */
  private PageGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvGroupHeadArrow, @NonNull ImageView idIvGroupQrCode,
      @NonNull ImageView idIvGroupQrCodeArrow, @NonNull ImageView idIvNameArrow,
      @NonNull AvatarImageView ivHead, @NonNull RelativeLayout rlGroupHeadView,
      @NonNull RelativeLayout rlGroupName, @NonNull RelativeLayout rlGroupQrCode,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNameShow,
      @NonNull TextView tvLayoutGroupHeadView) {
    this.rootView = rootView;
    this.idIvGroupHeadArrow = idIvGroupHeadArrow;
    this.idIvGroupQrCode = idIvGroupQrCode;
    this.idIvGroupQrCodeArrow = idIvGroupQrCodeArrow;
    this.idIvNameArrow = idIvNameArrow;
    this.ivHead = ivHead;
    this.rlGroupHeadView = rlGroupHeadView;
    this.rlGroupName = rlGroupName;
    this.rlGroupQrCode = rlGroupQrCode;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
    this.tvLayoutGroupHeadView = tvLayoutGroupHeadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while attachToRoot
    // false keeps the inflated root as the return value. addView below attaches it when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in the same order as the fields, and the first null stops the chain. With
    // both rl_group_name and tv_group_name absent, the error names rl_group_name.
    missingId: {
      id = R.id.id_iv_group_head_arrow;
      ImageView idIvGroupHeadArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupHeadArrow == null) {
        break missingId;
      }

      id = R.id.id_iv_group_qr_code;
      ImageView idIvGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupQrCode == null) {
        break missingId;
      }

      id = R.id.id_iv_group_qr_code_arrow;
      ImageView idIvGroupQrCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupQrCodeArrow == null) {
        break missingId;
      }

      id = R.id.id_iv_name_arrow;
      ImageView idIvNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // Ids such as iv_head are app-wide constants, so other layouts may use the same one. The
      // lookup only searches under this rootView and so finds the view from this layout.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_group_head_view;
      RelativeLayout rlGroupHeadView = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupHeadView == null) {
        break missingId;
      }

      id = R.id.rl_group_name;
      RelativeLayout rlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupName == null) {
        break missingId;
      }

      id = R.id.rl_group_qr_code;
      RelativeLayout rlGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupQrCode == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      id = R.id.tv_layout_group_head_view;
      TextView tvLayoutGroupHeadView = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutGroupHeadView == null) {
        break missingId;
      }

      // All eleven references are now non-null; the root must be a LinearLayout for the cast to
      // pass.
      return new PageGroupInfoBinding((LinearLayout) rootView, idIvGroupHeadArrow, idIvGroupQrCode,
          idIvGroupQrCodeArrow, idIvNameArrow, ivHead, rlGroupHeadView, rlGroupName, rlGroupQrCode,
          tvGroupName, tvGroupNameShow, tvLayoutGroupHeadView);
    }
    // Only reached by a break, so id holds the missing view's id; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
