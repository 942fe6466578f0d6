/*
 * Wraps the pickerview_hour_min_time layout: the WheelViews hour, hourMode and minite plus the
 * LinearLayout ltimepicker, all found under the LinearLayout root. inflate creates the tree and
 * calls bind. bind resolves the four ids in the order hour, hour_mode, ltimepicker, minite. It
 * either returns a binding holding all of them or throws naming the first id it could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickerviewHourMinTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView hourMode;

  @NonNull
  public final LinearLayout ltimepicker;

  @NonNull
  public final WheelView minite;

  /**
   * Private; bind passes the root as rootView and the four looked-up children in parameter order.
   */
  private PickerviewHourMinTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView hour,
      @NonNull WheelView hourMode, @NonNull LinearLayout ltimepicker, @NonNull WheelView minite) {
    this.rootView = rootView;
    this.hour = hour;
    this.hourMode = hourMode;
    this.ltimepicker = ltimepicker;
    this.minite = minite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewHourMinTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewHourMinTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true; the root is then added with addView, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.pickerview_hour_min_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewHourMinTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // The normal exit is the return at the end of the block. A break leaves id at the view that
    // failed, for example R.id.minite when only the last lookup misses.
    missingId: {
      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_mode;
      WheelView hourMode = ViewBindings.findChildViewById(rootView, id);
      if (hourMode == null) {
        break missingId;
      }

      id = R.id.ltimepicker;
      LinearLayout ltimepicker = ViewBindings.findChildViewById(rootView, id);
      if (ltimepicker == null) {
        break missingId;
      }

      id = R.id.minite;
      WheelView minite = ViewBindings.findChildViewById(rootView, id);
      if (minite == null) {
        break missingId;
      }

      return new PickerviewHourMinTimeBinding((LinearLayout) rootView, hour, hourMode, ltimepicker,
          minite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
