/*
 * Maps the page_main layout onto typed fields: a FrameLayout, a row of TextView tabs inside a
 * LinearLayout, and three BadgeTextViews. The root LinearLayout is stored twice, as rootView and
 * as container. bind fills the other ten fields by id lookup in a fixed order, and the first one
 * it cannot find aborts with an exception naming that id. inflate always ends in bind, so every
 * instance comes from one complete, successful lookup.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(), not a separate child; it is never looked up, so it
   * can never be the missing view.
   */
  public final LinearLayout container;

  public final FrameLayout framelayout;

  public final BadgeTextView msgTvBadge;

  public final TextView radioBtnApp;

  public final TextView radioBtnChat;

  public final TextView radioBtnContact;

  /**
   * Filled from the id radio_btn_media_circle, not from an id spelled like this field, so the
   * layout's id for this tab must stay radio_btn_media_circle.
   */
  public final TextView radioBtnVelroFen;

  public final TextView radioBtnMine;

  public final LinearLayout radiogroupBottomTab;

  public final BadgeTextView tvApplyBadge;

  public final BadgeTextView tvMeBadge;

  /**
   * Private and only reached from bind after every lookup has succeeded, so no field is null.
   */
  private PageMainBinding(LinearLayout rootView, LinearLayout container,
      FrameLayout framelayout, BadgeTextView msgTvBadge,
      TextView radioBtnApp, TextView radioBtnChat,
      TextView radioBtnContact, TextView radioBtnVelroFen,
      TextView radioBtnMine, LinearLayout radiogroupBottomTab,
      BadgeTextView tvApplyBadge, BadgeTextView tvMeBadge) {
    this.rootView = rootView;
    this.container = container;
    this.framelayout = framelayout;
    this.msgTvBadge = msgTvBadge;
    this.radioBtnApp = radioBtnApp;
    this.radioBtnChat = radioBtnChat;
    this.radioBtnContact = radioBtnContact;
    this.radioBtnVelroFen = radioBtnVelroFen;
    this.radioBtnMine = radioBtnMine;
    this.radiogroupBottomTab = radiogroupBottomTab;
    this.tvApplyBadge = tvApplyBadge;
    this.tvMeBadge = tvMeBadge;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageMainBinding inflate(LayoutInflater inflater) {
    // With no parent the root is left detached and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  public static PageMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root rather than the parent, while the parent
    // still shapes its layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageMainBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, while id keeps the
    // value that failed; only a run with all ten children found reaches the return.
    missingId: {
      // The root layout itself is the container view
      LinearLayout container = (LinearLayout) rootView;

      // Ten lookups follow in this fixed order, and the first one missing decides which id the
      // exception reports, even if later ones are missing too.
      id = R.id.framelayout;
      FrameLayout framelayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.msg_tv_badge;
      BadgeTextView msgTvBadge = (BadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTvBadge == null) {
        break missingId;
      }

      id = R.id.radio_btn_app;
      TextView radioBtnApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnApp == null) {
        break missingId;
      }

      id = R.id.radio_btn_chat;
      TextView radioBtnChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnChat == null) {
        break missingId;
      }

      id = R.id.radio_btn_contact;
      TextView radioBtnContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnContact == null) {
        break missingId;
      }

      id = R.id.radio_btn_media_circle;
      TextView radioBtnVelroFen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnVelroFen == null) {
        break missingId;
      }

      id = R.id.radio_btn_mine;
      TextView radioBtnMine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMine == null) {
        break missingId;
      }

      id = R.id.radiogroup_bottom_tab;
      LinearLayout radiogroupBottomTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (radiogroupBottomTab == null) {
        break missingId;
      }

      id = R.id.tv_apply_badge;
      BadgeTextView tvApplyBadge = (BadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyBadge == null) {
        break missingId;
      }

      id = R.id.tv_me_badge;
      BadgeTextView tvMeBadge = (BadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeBadge == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // one view.
      return new PageMainBinding((LinearLayout) rootView, container, framelayout, msgTvBadge,
          radioBtnApp, radioBtnChat, radioBtnContact, radioBtnVelroFen, radioBtnMine,
          radiogroupBottomTab, tvApplyBadge, tvMeBadge);
    }
    // If radio_btn_media_circle is missing, the message reports that resource's name, of the form
    // package:id/radio_btn_media_circle, not the field name radioBtnVelroFen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
