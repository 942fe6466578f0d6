/*
 * Binds the item_group_member layout: a LinearLayout root with a nested RelativeLayout and three
 * TextViews. The inflate overloads produce the root and pass it to bind, which can also wrap a
 * view inflated elsewhere. bind resolves the four children in a fixed order and throws on the
 * first missing one, so a layout edit that drops or renames any of these ids makes every caller
 * fail at bind time.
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

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlGroupMember;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvGroupMemberLevel;

  @NonNull
  public final TextView tvGroupMemberName;

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself, which bind needs; the
    // addView afterwards gives the same tree as letting the inflater attach.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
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

  private ItemGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlGroupMember, @NonNull TextView tvCatalog,
      @NonNull TextView tvGroupMemberLevel, @NonNull TextView tvGroupMemberName) {
    this.rootView = rootView;
    this.rlGroupMember = rlGroupMember;
    this.tvCatalog = tvCatalog;
    this.tvGroupMemberLevel = tvGroupMemberLevel;
    this.tvGroupMemberName = tvGroupMemberName;
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, and after a break the throw below reads id, so the message
    // names the failing view, e.g. tv_group_member_level when rl_group_member and tv_catalog were
    // found.
    missingId: {
      id = R.id.rl_group_member;
      RelativeLayout rlGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_group_member_level;
      TextView tvGroupMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberLevel == null) {
        break missingId;
      }

      id = R.id.tv_group_member_name;
      TextView tvGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberName == null) {
        break missingId;
      }

      return new ItemGroupMemberBinding((LinearLayout) rootView, rlGroupMember, tvCatalog,
          tvGroupMemberLevel, tvGroupMemberName);
    }
    // Converts the int id to its full resource name so the message shows which layout id was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
