/*
 * Exposes the pickerview_etime layout as typed fields: the WheelViews e_day, e_month and e_year
 * and the LinearLayout e_time_picker. inflate builds the tree and hands its root to bind. bind
 * checks the ids in the order day, month, picker, year and keeps the found views alongside the
 * root. e_time_picker is found among the root's children by id, not taken from the root, so it is
 * a separate field from getRoot.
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

public final class PickerviewEtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView eDay;

  @NonNull
  public final WheelView eMonth;

  @NonNull
  public final LinearLayout eTimePicker;

  @NonNull
  public final WheelView eYear;

  /**
   * Private; only bind constructs, once all four views have been found.
   */
  private PickerviewEtimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView eDay,
      @NonNull WheelView eMonth, @NonNull LinearLayout eTimePicker, @NonNull WheelView eYear) {
    this.rootView = rootView;
    this.eDay = eDay;
    this.eMonth = eMonth;
    this.eTimePicker = eTimePicker;
    this.eYear = eYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewEtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewEtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below does the attaching and so needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pickerview_etime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewEtimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // If e_month is absent, the block breaks right after that lookup, id stays R.id.e_month, and
    // e_time_picker and e_year are never checked.
    missingId: {
      id = R.id.e_day;
      WheelView eDay = ViewBindings.findChildViewById(rootView, id);
      if (eDay == null) {
        break missingId;
      }

      id = R.id.e_month;
      WheelView eMonth = ViewBindings.findChildViewById(rootView, id);
      if (eMonth == null) {
        break missingId;
      }

      id = R.id.e_time_picker;
      LinearLayout eTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (eTimePicker == null) {
        break missingId;
      }

      id = R.id.e_year;
      WheelView eYear = ViewBindings.findChildViewById(rootView, id);
      if (eYear == null) {
        break missingId;
      }

      return new PickerviewEtimeBinding((LinearLayout) rootView, eDay, eMonth, eTimePicker, eYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
