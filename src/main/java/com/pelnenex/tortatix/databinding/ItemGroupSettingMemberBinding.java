/*
 * Binds the item_group_setting_member layout, a LinearLayout root with a name TextView and an
 * AvatarImageView. inflate builds the layout and passes the root to bind, which finds the two
 * children, stores the root both as the private root and as llGroupSettingItem, and throws naming
 * the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemGroupSettingMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final AvatarImageView idIvHead;

  @NonNull
  public final LinearLayout llGroupSettingItem;

  @NonNull
  public static ItemGroupSettingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSettingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; the addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.item_group_setting_member, parent, false);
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

  private ItemGroupSettingMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMemberName, @NonNull AvatarImageView idIvHead,
      @NonNull LinearLayout llGroupSettingItem) {
    this.rootView = rootView;
    this.groupMemberName = groupMemberName;
    this.idIvHead = idIvHead;
    this.llGroupSettingItem = llGroupSettingItem;
  }

  @NonNull
  public static ItemGroupSettingMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break out of this block leaves id on the view
    // that was not found, for the throw to name.
    missingId: {
      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.id_iv_head;
      AvatarImageView idIvHead = ViewBindings.findChildViewById(rootView, id);
      if (idIvHead == null) {
        break missingId;
      }

      // No search for llGroupSettingItem: it is the root itself, so it is the same object
      // getRoot() returns, and the root must be a LinearLayout.
      LinearLayout llGroupSettingItem = (LinearLayout) rootView;

      return new ItemGroupSettingMemberBinding((LinearLayout) rootView, groupMemberName, idIvHead,
          llGroupSettingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
