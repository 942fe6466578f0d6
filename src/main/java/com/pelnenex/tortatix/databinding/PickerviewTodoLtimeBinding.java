/*
 * Wraps the pickerview_todo_ltime layout: the WheelViews one to four, the LinearLayout ltimepicker
 * and an included full-day bar, all found under the LinearLayout root. inflate creates the tree
 * and calls bind, which checks each id in turn and stops at the first missing one. For the
 * included bar, bind finds its root view by id and hands it to
 * IncludePickerviewTodoFullDayBinding.bind. The field idPickviewFullDayBar is therefore a nested
 * binding rather than a plain View.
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

public final class PickerviewTodoLtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView four;

  /**
   * Nested binding for the included layout; its own views are reached through this object.
   */
  @NonNull
  public final IncludePickerviewTodoFullDayBinding idPickviewFullDayBar;

  @NonNull
  public final LinearLayout ltimepicker;

  @NonNull
  public final WheelView one;

  @NonNull
  public final WheelView three;

  @NonNull
  public final WheelView two;

  private PickerviewTodoLtimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView four,
      @NonNull IncludePickerviewTodoFullDayBinding idPickviewFullDayBar,
      @NonNull LinearLayout ltimepicker, @NonNull WheelView one, @NonNull WheelView three,
      @NonNull WheelView two) {
    this.rootView = rootView;
    this.four = four;
    this.idPickviewFullDayBar = idPickviewFullDayBar;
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
  public static PickerviewTodoLtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewTodoLtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by addView below, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pickerview_todo_ltime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewTodoLtimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.four;
      WheelView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.id_pickview_full_day_bar;
      // Looked up as a plain View, since the nested binding is built from it on the next line.
      View idPickviewFullDayBar = ViewBindings.findChildViewById(rootView, id);
      if (idPickviewFullDayBar == null) {
        break missingId;
      }
      // Any exception raised by the nested bind propagates straight out of this method, bypassing
      // the missingId handling below, and the later lookups never run.
      IncludePickerviewTodoFullDayBinding binding_idPickviewFullDayBar = IncludePickerviewTodoFullDayBinding.bind(idPickviewFullDayBar);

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

      // The nested binding, not the raw included View, is passed to the constructor.
      return new PickerviewTodoLtimeBinding((LinearLayout) rootView, four,
          binding_idPickviewFullDayBar, ltimepicker, one, three, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
