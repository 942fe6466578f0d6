/*
 * Binds the item_group_setting_add layout, a LinearLayout root with a name TextView and an
 * ImageView. The inflate overloads return through bind, which finds those two children in order
 * and throws a NullPointerException with the first missing id's resource name.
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

public final class ItemGroupSettingAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final ImageView idIvHead;

  @NonNull
  public static ItemGroupSettingAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSettingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind wraps the layout root; attachToParent then adds it to
    // parent explicitly.
    View root = inflater.inflate(R.layout.item_group_setting_add, parent, false);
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

  private ItemGroupSettingAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMemberName, @NonNull ImageView idIvHead) {
    this.rootView = rootView;
    this.groupMemberName = groupMemberName;
    this.idIvHead = idIvHead;
  }

  @NonNull
  public static ItemGroupSettingAddBinding bind(@NonNull View rootView) {
    int id;
    // When group_member_name is missing the block is left at once, so id_iv_head is never searched
    // and the message names group_member_name.
    missingId: {
      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.id_iv_head;
      ImageView idIvHead = ViewBindings.findChildViewById(rootView, id);
      if (idIvHead == null) {
        break missingId;
      }

      // Casting the root passed in requires the layout's root element to be a LinearLayout.
      return new ItemGroupSettingAddBinding((LinearLayout) rootView, groupMemberName, idIvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
