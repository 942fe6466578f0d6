/*
 * Wraps the item_group_active_time layout so callers reach its LinearLayout root and its one
 * TextView through fields instead of repeated lookups. Callers either inflate the layout here or
 * pass a view inflated elsewhere to bind, which looks the child up once and throws if it is
 * absent.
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

import com.pelnenex.tortatix.R;

public final class ItemGroupActiveTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public static ItemGroupActiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupActiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches, so bind always
    // receives the new root itself; attaching, if asked, happens afterwards with addView.
    View root = inflater.inflate(R.layout.item_group_active_time, parent, false);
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

  private ItemGroupActiveTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvName) {
    this.rootView = rootView;
    this.idTvName = idTvName;
  }

  @NonNull
  public static ItemGroupActiveTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_tv_name;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      return new ItemGroupActiveTimeBinding((LinearLayout) rootView, idTvName);
    }
    // Reached only by breaking out of the labeled block, so id still holds the id that was not
    // found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
