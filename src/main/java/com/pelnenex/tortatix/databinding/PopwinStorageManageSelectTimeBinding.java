/*
 * Binds the popwin_storage_manage_select_time layout, rooted at a LinearLayout, to a plain View
 * and a RecyclerView. Both inflate methods create the tree and pass it to bind, which finds both
 * ids in turn and throws if either is absent, so a returned binding never holds a null field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinStorageManageSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View idStorageManageSelectTimeOther;

  @NonNull
  public final RecyclerView rlvStorageManageSelectTime;

  private PopwinStorageManageSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull View idStorageManageSelectTimeOther,
      @NonNull RecyclerView rlvStorageManageSelectTime) {
    this.rootView = rootView;
    this.idStorageManageSelectTimeOther = idStorageManageSelectTimeOther;
    this.rlvStorageManageSelectTime = rlvStorageManageSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinStorageManageSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinStorageManageSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because an attaching inflate returns the parent, not the new root that
    // bind searches and casts.
    View root = inflater.inflate(R.layout.popwin_storage_manage_select_time, parent, false);
    // Requires a non-null parent when true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinStorageManageSelectTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out here with id still set to the missing view, which skips the
    // constructor.
    missingId: {
      id = R.id.id_storage_manage_select_time_other;
      View idStorageManageSelectTimeOther = ViewBindings.findChildViewById(rootView, id);
      if (idStorageManageSelectTimeOther == null) {
        break missingId;
      }

      // If both ids are absent, only id_storage_manage_select_time_other is reported, because it
      // was checked before this one.
      id = R.id.rlv_storage_manage_select_time;
      RecyclerView rlvStorageManageSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlvStorageManageSelectTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopwinStorageManageSelectTimeBinding((LinearLayout) rootView,
          idStorageManageSelectTimeOther, rlvStorageManageSelectTime);
    }
    // Converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
