/*
 * Binds the item_todo_flow_group layout, a LinearLayout row with one ImageView and two TextViews.
 * bind looks up the image, casts the root into idRlVelvaLiaGroupItem, then looks up the two
 * TextViews. A missing child ends it with a NullPointerException naming that child's resource. The
 * inflate overloads only produce the root before calling bind.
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

/**
 * Binding for item_todo_flow_group. idRlVelvaLiaGroupItem is typed LinearLayout and is the root
 * itself, not a child.
 */
public final class ItemVelvaLiaGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvVelvaLiaGroupArrow;

  @NonNull
  public final LinearLayout idRlVelvaLiaGroupItem;

  @NonNull
  public final TextView idTvVelvaLiaGroupName;

  @NonNull
  public final TextView idTvVelvaLiaGroupSize;

  private ItemVelvaLiaGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvVelvaLiaGroupArrow, @NonNull LinearLayout idRlVelvaLiaGroupItem,
      @NonNull TextView idTvVelvaLiaGroupName, @NonNull TextView idTvVelvaLiaGroupSize) {
    this.rootView = rootView;
    this.idIvVelvaLiaGroupArrow = idIvVelvaLiaGroupArrow;
    this.idRlVelvaLiaGroupItem = idRlVelvaLiaGroupItem;
    this.idTvVelvaLiaGroupName = idTvVelvaLiaGroupName;
    this.idTvVelvaLiaGroupSize = idTvVelvaLiaGroupSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelvaLiaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelvaLiaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the inflated root's layout params here; attaching happens below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_todo_flow_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelvaLiaGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_iv_todo_flow_group_arrow;
      ImageView idIvVelvaLiaGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvVelvaLiaGroupArrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the arrow check
      // but before the two text lookups.
      LinearLayout idRlVelvaLiaGroupItem = (LinearLayout) rootView;

      id = R.id.id_tv_todo_flow_group_name;
      TextView idTvVelvaLiaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaGroupName == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_group_size;
      TextView idTvVelvaLiaGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaGroupSize == null) {
        break missingId;
      }

      return new ItemVelvaLiaGroupBinding((LinearLayout) rootView, idIvVelvaLiaGroupArrow,
          idRlVelvaLiaGroupItem, idTvVelvaLiaGroupName, idTvVelvaLiaGroupSize);
    }
    // With the arrow and name found but the size text missing, id is
    // R.id.id_tv_todo_flow_group_size, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
