/*
 * Holds typed references to the four required children of the item_account_type layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks the children up by id and
 * constructs the holder only when every one is found. Otherwise it throws a NullPointerException
 * naming the first absent id. ivAvatar is an ImageFilterView from the ConstraintLayout utils, so
 * the layout must declare that type for the generic lookup's assignment to succeed.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountType;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvUserName;

  private ItemAccountTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccountType,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivSelected,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAccountType = ivAccountType;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller is responsible for adding
    // getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and then added explicitly, so the returned root is the item
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.item_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_account_type;
      ImageView ivAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass; a layout with a
      // different root type throws ClassCastException here.
      return new ItemAccountTypeBinding((LinearLayout) rootView, ivAccountType, ivAvatar,
          ivSelected, tvUserName);
    }
    // Reached only via break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
