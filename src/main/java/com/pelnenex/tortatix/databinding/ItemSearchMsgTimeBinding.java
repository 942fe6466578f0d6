/*
 * Binds the item_search_msg_time layout, whose LinearLayout root holds one TextView. inflate
 * creates the tree and hands it to bind, which finds the text view by id, casts the root and
 * builds the binding. A layout without that view ends in a NullPointerException naming its
 * resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchMsgTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvSearchMsgTime;

  private ItemSearchMsgTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvSearchMsgTime) {
    this.rootView = rootView;
    this.idTvSearchMsgTime = idTvSearchMsgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMsgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMsgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with the parent's layout parameters but is not attached. It is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_msg_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMsgTimeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.id_tv_search_msg_time;
      TextView idTvSearchMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchMsgTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchMsgTimeBinding((LinearLayout) rootView, idTvSearchMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
