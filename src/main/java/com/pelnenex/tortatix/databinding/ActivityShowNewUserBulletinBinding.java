/*
 * Binds the activity_show_new_user_bulletin layout under a RelativeLayout root and exposes two
 * children: a plain TextView and an EmojiconTextView from the emojicon library. inflate builds the
 * tree and delegates to bind, which requires both children before it creates an instance. getRoot
 * returns the root that bind received.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ActivityShowNewUserBulletinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idBtBulletinIKnown;

  /**
   * Typed as EmojiconTextView, so bind's lookup expects that class at this id in the layout.
   */
  @NonNull
  public final EmojiconTextView idTvBulletinContent;

  private ActivityShowNewUserBulletinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idBtBulletinIKnown, @NonNull EmojiconTextView idTvBulletinContent) {
    this.rootView = rootView;
    this.idBtBulletinIKnown = idBtBulletinIKnown;
    this.idTvBulletinContent = idTvBulletinContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowNewUserBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowNewUserBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below, so bind always gets the layout root even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.activity_show_new_user_bulletin, parent, false);
    // parent must be non-null when attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowNewUserBulletinBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The two lookups run in order, and a break leaves id on the failing one. If
    // id_bt_bulletin_i_known is missing, the content view is never looked up and the message names
    // the button id.
    missingId: {
      id = R.id.id_bt_bulletin_i_known;
      TextView idBtBulletinIKnown = ViewBindings.findChildViewById(rootView, id);
      if (idBtBulletinIKnown == null) {
        break missingId;
      }

      id = R.id.id_tv_bulletin_content;
      EmojiconTextView idTvBulletinContent = ViewBindings.findChildViewById(rootView, id);
      if (idTvBulletinContent == null) {
        break missingId;
      }

      // Needs both views found. The cast throws if the root is not a RelativeLayout.
      return new ActivityShowNewUserBulletinBinding((RelativeLayout) rootView, idBtBulletinIKnown,
          idTvBulletinContent);
    }
    // Names the missing view by its resource name instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
