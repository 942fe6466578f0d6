/*
 * Binds the page_modify_device_name layout, whose root is a RelativeLayout, to nine typed child
 * views: three EmojiconTextViews from the rockerhieu emojicon library, a ClearEditText and five
 * LinearLayouts. Both inflate overloads inflate the layout and then call bind, which may also be
 * used on an existing tree. bind looks the children up one by one, and the first absent one ends
 * it with a NullPointerException carrying its resource name. The constructor only stores what bind
 * found, so an instance always has every field set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class PageModifyDeviceNameBinding implements ViewBinding {
  /**
   * Unlike the login pages, this root is a RelativeLayout, and getRoot returns that type.
   */
  private final RelativeLayout rootView;

  /**
   * Declared as EmojiconTextView, so bind's cast throws ClassCastException if the layout puts a
   * plain TextView under this id.
   */
  public final EmojiconTextView deviceLocationTv;

  public final LinearLayout deviceNameLayout;

  public final LinearLayout deviceOsLayout;

  public final EmojiconTextView deviceOsTv;

  public final EmojiconTextView deviceTimeTv;

  public final LinearLayout devicenameModifyLayout;

  public final ClearEditText editDeviceName;

  public final LinearLayout lastLocationLayout;

  public final LinearLayout lastTimeLayout;

  /**
   * Only bind calls this, after all nine lookups have returned non-null values.
   */
  private PageModifyDeviceNameBinding(RelativeLayout rootView,
      EmojiconTextView deviceLocationTv, LinearLayout deviceNameLayout,
      LinearLayout deviceOsLayout, EmojiconTextView deviceOsTv,
      EmojiconTextView deviceTimeTv, LinearLayout devicenameModifyLayout,
      ClearEditText editDeviceName, LinearLayout lastLocationLayout,
      LinearLayout lastTimeLayout) {
    this.rootView = rootView;
    this.deviceLocationTv = deviceLocationTv;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceOsLayout = deviceOsLayout;
    this.deviceOsTv = deviceOsTv;
    this.deviceTimeTv = deviceTimeTv;
    this.devicenameModifyLayout = devicenameModifyLayout;
    this.editDeviceName = editDeviceName;
    this.lastLocationLayout = lastLocationLayout;
    this.lastTimeLayout = lastTimeLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageModifyDeviceNameBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  public static PageModifyDeviceNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root and uses the parent only for layout
    // params. The addView call below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_modify_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageModifyDeviceNameBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Leaving this block through break skips the return, so the method falls through to the
    // exception with id pointing at the view that was not found.
    missingId: {
      id = R.id.device_location_tv;
      EmojiconTextView deviceLocationTv = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationTv == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      LinearLayout deviceNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.device_os_layout;
      LinearLayout deviceOsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceOsLayout == null) {
        break missingId;
      }

      id = R.id.device_os_tv;
      EmojiconTextView deviceOsTv = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceOsTv == null) {
        break missingId;
      }

      id = R.id.device_time_tv;
      EmojiconTextView deviceTimeTv = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeTv == null) {
        break missingId;
      }

      id = R.id.devicename_modify_layout;
      LinearLayout devicenameModifyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (devicenameModifyLayout == null) {
        break missingId;
      }

      // The one editable field here, typed as ClearEditText, so the layout must use that class for
      // edit_device_name or the cast fails.
      id = R.id.edit_device_name;
      ClearEditText editDeviceName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (editDeviceName == null) {
        break missingId;
      }

      id = R.id.last_location_layout;
      LinearLayout lastLocationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastLocationLayout == null) {
        break missingId;
      }

      id = R.id.last_time_layout;
      LinearLayout lastTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastTimeLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, once every child has been found; another
      // root type fails with ClassCastException at this point.
      return new PageModifyDeviceNameBinding((RelativeLayout) rootView, deviceLocationTv,
          deviceNameLayout, deviceOsLayout, deviceOsTv, deviceTimeTv, devicenameModifyLayout,
          editDeviceName, lastLocationLayout, lastTimeLayout);
    }
    // With device_os_tv absent, for example, id stays R.id.device_os_tv, and the thrown message
    // ends with a name of the form package:id/device_os_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
