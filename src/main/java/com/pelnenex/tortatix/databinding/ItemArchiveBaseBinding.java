/*
 * Inflates or wraps the item_archive_base layout and exposes four of its child views, found by id,
 * beside its RelativeLayout root. Both inflate overloads end in bind, which searches the tree for
 * each child in a fixed order. If a child is absent, bind throws and no binding is built, so every
 * field of a returned object is non-null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemArchiveBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idPbUploadState;

  @NonNull
  public final LinearLayout ivNameLayout;

  @NonNull
  public final TextView ivRoomName;

  @NonNull
  public final TextView ivTime;

  private ItemArchiveBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idPbUploadState, @NonNull LinearLayout ivNameLayout,
      @NonNull TextView ivRoomName, @NonNull TextView ivTime) {
    this.rootView = rootView;
    this.idPbUploadState = idPbUploadState;
    this.ivNameLayout = ivNameLayout;
    this.ivRoomName = ivRoomName;
    this.ivTime = ivTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attaching is always refused; the
    // next step adds the view itself. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_archive_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are checked in field order, and only the first one missing is reported. For
    // example, with both iv_room_name and iv_time absent, the block is left while id still holds
    // iv_room_name.
    missingId: {
      id = R.id.id_pb_upload_state;
      ProgressBar idPbUploadState = ViewBindings.findChildViewById(rootView, id);
      if (idPbUploadState == null) {
        break missingId;
      }

      id = R.id.iv_name_layout;
      LinearLayout ivNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_room_name;
      TextView ivRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomName == null) {
        break missingId;
      }

      id = R.id.iv_time;
      TextView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // This cast runs only after all four children were found, so a root of another type fails
      // here with a ClassCastException instead of the missing-view error.
      return new ItemArchiveBaseBinding((RelativeLayout) rootView, idPbUploadState, ivNameLayout,
          ivRoomName, ivTime);
    }
    // getResourceName gives the package-qualified name, for example
    // "com.pelnenex.tortatix:id/iv_time".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind or inflate need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
