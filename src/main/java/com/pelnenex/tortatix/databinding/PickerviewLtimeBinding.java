/*
 * Wraps the pickerview_ltime layout, whose four WheelViews, named one to four, sit with the
 * LinearLayout ltimepicker under the LinearLayout root. inflate creates the tree and passes it to
 * bind. bind looks the ids up in the order four, ltimepicker, one, three, two and stores all of
 * them, or throws for the first one absent. Callers reach the wheels through the fields and show
 * getRoot.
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

public final class PickerviewLtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView four;

  @NonNull
  public final LinearLayout ltimepicker;

  @NonNull
  public final WheelView one;

  @NonNull
  public final WheelView three;

  @NonNull
  public final WheelView two;

  /**
   * Private; bind is the only caller, passing each child after a non-null lookup.
   */
  private PickerviewLtimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView four,
      @NonNull LinearLayout ltimepicker, @NonNull WheelView one, @NonNull WheelView three,
      @NonNull WheelView two) {
    this.rootView = rootView;
    this.four = four;
    this.ltimepicker = ltimepicker;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewLtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewLtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pickerview_ltime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewLtimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Lookup order is not numeric: if both one and two are absent, the error names one, since its
    // lookup runs before the one for two.
    missingId: {
      id = R.id.four;
      WheelView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.ltimepicker;
      LinearLayout ltimepicker = ViewBindings.findChildViewById(rootView, id);
      if (ltimepicker == null) {
        break missingId;
      }

      id = R.id.one;
      WheelView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.three;
      WheelView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      WheelView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new PickerviewLtimeBinding((LinearLayout) rootView, four, ltimepicker, one, three,
          two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
