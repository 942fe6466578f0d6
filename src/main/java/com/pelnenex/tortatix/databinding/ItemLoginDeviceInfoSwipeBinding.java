/*
 * Binds the item_login_device_info_swipe layout, whose root is a SwipeMenuLayout, to its one
 * required child, a delete button. The root is exposed both through getRoot and as
 * idSwipeDeviceItem. A missing button raises a NullPointerException naming btn_menu_delete.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLoginDeviceInfoSwipeBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnMenuDelete;

  /**
   * Same SwipeMenuLayout instance as rootView.
   */
  @NonNull
  public final SwipeMenuLayout idSwipeDeviceItem;

  private ItemLoginDeviceInfoSwipeBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull Button btnMenuDelete, @NonNull SwipeMenuLayout idSwipeDeviceItem) {
    this.rootView = rootView;
    this.btnMenuDelete = btnMenuDelete;
    this.idSwipeDeviceItem = idSwipeDeviceItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceInfoSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceInfoSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the root. addView follows only when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_login_device_info_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceInfoSwipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_menu_delete;
      Button btnMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuDelete == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup only looks below
      // rootView. The cast fails with ClassCastException if the root is another type.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new ItemLoginDeviceInfoSwipeBinding((SwipeMenuLayout) rootView, btnMenuDelete,
          swipeMenuLayout);
    }
    // Only btn_menu_delete can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
