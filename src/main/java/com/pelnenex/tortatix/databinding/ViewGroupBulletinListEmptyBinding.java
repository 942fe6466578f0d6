/*
 * Binds R.layout.view_group_bulletin_list_empty, pairing its RelativeLayout root with the one
 * required TextView, tvMsgCenterEmpty. bind either returns a complete binding or throws naming the
 * absent id, so a caller never gets a binding with a null field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewGroupBulletinListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMsgCenterEmpty;

  private ViewGroupBulletinListEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMsgCenterEmpty) {
    this.rootView = rootView;
    this.tvMsgCenterEmpty = tvMsgCenterEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupBulletinListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which leaves the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupBulletinListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params, and the attachment is done by addView below.
    View root = inflater.inflate(R.layout.view_group_bulletin_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupBulletinListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_center_empty;
      TextView tvMsgCenterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCenterEmpty == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise it throws ClassCastException.
      return new ViewGroupBulletinListEmptyBinding((RelativeLayout) rootView, tvMsgCenterEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so the failure needs no declaration in inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
