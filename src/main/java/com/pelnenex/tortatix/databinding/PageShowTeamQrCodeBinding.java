/*
 * Holds typed references to the views of the team QR code page layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the layout and hands
 * its root to bind, and bind is also the entry point for a hierarchy inflated elsewhere. bind
 * resolves each id in a fixed order and, if one is absent, throws with that id's resource name.
 * The resulting object never changes; its fields point at views owned by the inflated hierarchy.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class PageShowTeamQrCodeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind also hands the same LinearLayout object
   * to the public rootView field.
   */
  private final LinearLayout rootView_;

  public final TextView email;

  /**
   * Keeps the ViewStub itself; once the stub is inflated it removes itself from its parent, and
   * this field still points at the detached stub.
   */
  public final ViewStub layoutQrClickViewsub;

  public final LinearLayout layoutQrCode;

  public final LinearLayout llQrOperationMenu;

  public final LinearLayout llShareQrLayout;

  public final AvatarImageView myImg;

  public final TextView qrCodeTipContent;

  public final RelativeLayout rlQrCodeParent;

  /**
   * Always the same instance as rootView_, because bind passes the cast root for both constructor
   * arguments.
   */
  public final LinearLayout rootView;

  public final Button saveQrCode;

  public final Button shareQrCode;

  public final TextView teamName;

  public final ImageView teamQrCode;

  private PageShowTeamQrCodeBinding(LinearLayout rootView_, TextView email,
      ViewStub layoutQrClickViewsub, LinearLayout layoutQrCode,
      LinearLayout llQrOperationMenu, LinearLayout llShareQrLayout,
      AvatarImageView myImg, TextView qrCodeTipContent,
      RelativeLayout rlQrCodeParent, LinearLayout rootView, Button saveQrCode,
      Button shareQrCode, TextView teamName, ImageView teamQrCode) {
    this.rootView_ = rootView_;
    this.email = email;
    this.layoutQrClickViewsub = layoutQrClickViewsub;
    this.layoutQrCode = layoutQrCode;
    this.llQrOperationMenu = llQrOperationMenu;
    this.llShareQrLayout = llShareQrLayout;
    this.myImg = myImg;
    this.qrCodeTipContent = qrCodeTipContent;
    this.rlQrCodeParent = rlQrCodeParent;
    this.rootView = rootView;
    this.saveQrCode = saveQrCode;
    this.shareQrCode = shareQrCode;
    this.teamName = teamName;
    this.teamQrCode = teamQrCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static PageShowTeamQrCodeBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, so the
    // root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static PageShowTeamQrCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only uses parent to build layout parameters; any
    // attaching happens on the next lines. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_show_team_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind, so a layout missing any expected id fails
    // here and not later at first use.
    return bind(root);
  }

  public static PageShowTeamQrCodeBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each successful lookup falls through to the next; a break skips the return and lands on the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.email;
      // The generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.layout_qr_click_viewsub;
      ViewStub layoutQrClickViewsub = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrClickViewsub == null) {
        break missingId;
      }

      id = R.id.layout_qr_code;
      LinearLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.ll_qr_operation_menu;
      LinearLayout llQrOperationMenu = ViewBindings.findChildViewById(rootView, id);
      if (llQrOperationMenu == null) {
        break missingId;
      }

      id = R.id.ll_share_qr_layout;
      LinearLayout llShareQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (llShareQrLayout == null) {
        break missingId;
      }

      id = R.id.my_img;
      AvatarImageView myImg = ViewBindings.findChildViewById(rootView, id);
      if (myImg == null) {
        break missingId;
      }

      id = R.id.qr_code_tip_content;
      TextView qrCodeTipContent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTipContent == null) {
        break missingId;
      }

      id = R.id.rl_qr_code_parent;
      RelativeLayout rlQrCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCodeParent == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even when later views such as save_qr_code are also missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.save_qr_code;
      Button saveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCode == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      Button shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_qr_code;
      ImageView teamQrCode = ViewBindings.findChildViewById(rootView, id);
      if (teamQrCode == null) {
        break missingId;
      }

      return new PageShowTeamQrCodeBinding((LinearLayout) rootView, email, layoutQrClickViewsub,
          layoutQrCode, llQrOperationMenu, llShareQrLayout, myImg, qrCodeTipContent, rlQrCodeParent,
          rootView1, saveQrCode, shareQrCode, teamName, teamQrCode);
    }
    // For example, if team_name is absent, id still holds R.id.team_name and the message ends with
    // the full name in package:id/team_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
