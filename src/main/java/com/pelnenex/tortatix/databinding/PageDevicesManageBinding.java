/*
 * Binds the page_devices_manage layout, whose root is cast to LinearLayout, to a single XListView
 * found by id. inflate builds the tree and passes it to bind, which returns the binding or throws
 * a NullPointerException naming xlv_device if that view is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageDevicesManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView xlvDevice;

  private PageDevicesManageBinding(@NonNull LinearLayout rootView, @NonNull XListView xlvDevice) {
    this.rootView = rootView;
    this.xlvDevice = xlvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDevicesManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDevicesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_devices_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDevicesManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.xlv_device;
      // ViewBindings.findChildViewById searches the children of rootView, not the root itself; a
      // null result means no descendant carries xlv_device.
      XListView xlvDevice = ViewBindings.findChildViewById(rootView, id);
      if (xlvDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new PageDevicesManageBinding((LinearLayout) rootView, xlvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
