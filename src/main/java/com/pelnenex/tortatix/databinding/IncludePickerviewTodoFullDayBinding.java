/*
 * Binds the include_pickerview_todo_full_day layout, a RelativeLayout root holding one SwitchView.
 * bind finds the switch by id and builds the holder; if the switch is absent, bind throws a
 * NullPointerException naming that id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class IncludePickerviewTodoFullDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id switch_todo_flow_select_all_day; the field name and the id name differ, so
   * trace it in layouts by the id.
   */
  @NonNull
  public final SwitchView switchVelvaLiaSelectAllDay;

  private IncludePickerviewTodoFullDayBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchView switchVelvaLiaSelectAllDay) {
    this.rootView = rootView;
    this.switchVelvaLiaSelectAllDay = switchVelvaLiaSelectAllDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickerviewTodoFullDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes LayoutParams unless attachToParent is true, and then it must be non-null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static IncludePickerviewTodoFullDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pickerview_todo_full_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTodoFullDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switch_todo_flow_select_all_day;
      SwitchView switchVelvaLiaSelectAllDay = ViewBindings.findChildViewById(rootView, id);
      if (switchVelvaLiaSelectAllDay == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root of the wrong type that still holds the
      // switch throws ClassCastException here.
      return new IncludePickerviewTodoFullDayBinding((RelativeLayout) rootView,
          switchVelvaLiaSelectAllDay);
    }
    // getResourceName yields the full package:type/entry name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
