/*
 * Binds layout page_set_chat_background into one object holding its LinearLayout root, one
 * TextView, one plain View and three RelativeLayouts. inflate builds the hierarchy and hands it to
 * bind. bind looks up all five children in a fixed order and only constructs the object once every
 * lookup has found a view. Callers must keep the layout and these ids in step, because an id
 * removed from the layout makes bind throw at runtime.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageSetChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvSetBgApplyToAllNotice;

  /**
   * Typed as plain View, so whatever view class sits under this id binds without a cast failure.
   */
  @NonNull
  public final View idViewTeamDriveStartDivider;

  @NonNull
  public final RelativeLayout rlSelectBackground;

  @NonNull
  public final RelativeLayout rlSelectFromGallery;

  @NonNull
  public final RelativeLayout rlSetBgToOtherChat;

  @NonNull
  public static PageSetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflated root gets matching layout parameters;
    // attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_set_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetChatBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Falling out of this block is the only path to the exception below, and id then holds the id
    // whose lookup returned null, for example rl_select_from_gallery if the first three were
    // found.
    missingId: {
      id = R.id.id_tv_set_bg_apply_to_all_notice;
      TextView idTvSetBgApplyToAllNotice = ViewBindings.findChildViewById(rootView, id);
      if (idTvSetBgApplyToAllNotice == null) {
        break missingId;
      }

      id = R.id.id_view_team_drive_start_divider;
      View idViewTeamDriveStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (idViewTeamDriveStartDivider == null) {
        break missingId;
      }

      id = R.id.rl_select_background;
      // Each of the three RelativeLayout lookups uses its own id, so the three fields are separate
      // views even though they share a type.
      RelativeLayout rlSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectBackground == null) {
        break missingId;
      }

      id = R.id.rl_select_from_gallery;
      RelativeLayout rlSelectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectFromGallery == null) {
        break missingId;
      }

      id = R.id.rl_set_bg_to_other_chat;
      RelativeLayout rlSetBgToOtherChat = ViewBindings.findChildViewById(rootView, id);
      if (rlSetBgToOtherChat == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two RelativeLayout arguments
      // would still compile but would bind the wrong views.
      return new PageSetChatBackgroundBinding((LinearLayout) rootView, idTvSetBgApplyToAllNotice,
          idViewTeamDriveStartDivider, rlSelectBackground, rlSelectFromGallery, rlSetBgToOtherChat);
    }
    // getResourceName gives the full resource name of the failing id, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageSetChatBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvSetBgApplyToAllNotice, @NonNull View idViewTeamDriveStartDivider,
      @NonNull RelativeLayout rlSelectBackground, @NonNull RelativeLayout rlSelectFromGallery,
      @NonNull RelativeLayout rlSetBgToOtherChat) {
    this.rootView = rootView;
    this.idTvSetBgApplyToAllNotice = idTvSetBgApplyToAllNotice;
    this.idViewTeamDriveStartDivider = idViewTeamDriveStartDivider;
    this.rlSelectBackground = rlSelectBackground;
    this.rlSelectFromGallery = rlSelectFromGallery;
    this.rlSetBgToOtherChat = rlSetBgToOtherChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
