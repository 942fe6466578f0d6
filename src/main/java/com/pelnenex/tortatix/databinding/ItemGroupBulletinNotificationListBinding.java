/*
 * Holds typed references to the views of the item_group_bulletin_notification_list layout, found
 * once so code that fills a bulletin row need not search the tree again. The inflate overloads
 * build the layout and hand its root to bind, and bind is also the entry point for a view inflated
 * elsewhere. bind looks up each child id in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. The root must be a LinearLayout, and it is stored twice,
 * as the private root and as layoutContent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemGroupBulletinNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout etvContent;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final EmojiconTextView expandableText;

  @NonNull
  public final View idBulletinExpandDivider;

  @NonNull
  public final ImageView idIvGroupBulletinItemMore;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvBulletinNewUserNotify;

  @NonNull
  public final TextView tvBulletinPinTop;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public static ItemGroupBulletinNotificationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBulletinNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout
    // parameters to the root while leaving the attach decision to the addView that follows.
    View root = inflater.inflate(R.layout.item_group_bulletin_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemGroupBulletinNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout etvContent, @NonNull TextView expandCollapse,
      @NonNull EmojiconTextView expandableText, @NonNull View idBulletinExpandDivider,
      @NonNull ImageView idIvGroupBulletinItemMore, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvBulletinNewUserNotify, @NonNull TextView tvBulletinPinTop,
      @NonNull TextView tvMsgTime, @NonNull TextView tvTitle, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.etvContent = etvContent;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.idBulletinExpandDivider = idBulletinExpandDivider;
    this.idIvGroupBulletinItemMore = idIvGroupBulletinItemMore;
    this.layoutContent = layoutContent;
    this.tvBulletinNewUserNotify = tvBulletinNewUserNotify;
    this.tvBulletinPinTop = tvBulletinPinTop;
    this.tvMsgTime = tvMsgTime;
    this.tvTitle = tvTitle;
    this.tvUnread = tvUnread;
  }

  @NonNull
  public static ItemGroupBulletinNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its id into id before searching, so when a break leaves this block,
    // id names exactly the view that was not found. For example, if tv_msg_time is absent, the
    // lookups from etv_content through tv_bulletin_pin_top succeed, id holds tv_msg_time, and the
    // message carries its resource name.
    missingId: {
      id = R.id.etv_content;
      // The result is cast to the declared type through generic inference at the assignment, so a
      // view of another type under this id fails with ClassCastException rather than the
      // NullPointerException below.
      LinearLayout etvContent = ViewBindings.findChildViewById(rootView, id);
      if (etvContent == null) {
        break missingId;
      }

      // These two ids come from com.pelnenex.tortatix.R, not this package's R. The layout must carry
      // the views under those ids or bind fails here.
      id = com.pelnenex.tortatix.R.id.expand_collapse;
      TextView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = com.pelnenex.tortatix.R.id.expandable_text;
      EmojiconTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.id_bulletin_expand_divider;
      View idBulletinExpandDivider = ViewBindings.findChildViewById(rootView, id);
      if (idBulletinExpandDivider == null) {
        break missingId;
      }

      id = R.id.id_iv_group_bulletin_item_more;
      ImageView idIvGroupBulletinItemMore = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupBulletinItemMore == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is taken, so layoutContent and getRoot() return
      // the same object.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tv_bulletin_new_user_notify;
      TextView tvBulletinNewUserNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinNewUserNotify == null) {
        break missingId;
      }

      id = R.id.tv_bulletin_pin_top;
      TextView tvBulletinPinTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinPinTop == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts require a LinearLayout root, and
      // a root of another type throws ClassCastException before any binding exists.
      return new ItemGroupBulletinNotificationListBinding((LinearLayout) rootView, etvContent,
          expandCollapse, expandableText, idBulletinExpandDivider, idIvGroupBulletinItemMore,
          layoutContent, tvBulletinNewUserNotify, tvBulletinPinTop, tvMsgTime, tvTitle, tvUnread);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message;
    // whichever view is missing, callers see a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
