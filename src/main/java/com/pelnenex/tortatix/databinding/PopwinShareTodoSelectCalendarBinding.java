/*
 * Binds the popwin_share_todo_select_calendar layout, rooted at a LinearLayout, to a
 * CalendarLayout and a CalendarView from com.haibin.calendarview plus a plain View. The inflate
 * methods build the tree and defer to bind, which checks the three ids in turn and throws if any
 * is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinShareTodoSelectCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View idClickOther;

  private PopwinShareTodoSelectCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull View idClickOther) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.idClickOther = idClickOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinShareTodoSelectCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinShareTodoSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false since an attaching inflate returns the parent, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.popwin_share_todo_select_calendar, parent, false);
    // A true value with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinShareTodoSelectCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves this block early, with id still holding the missing view's id, so the
    // constructor is skipped.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById is generic, so the CalendarLayout type comes from this assignment, and a
      // view with this id of another class throws ClassCastException here.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.id_click_other;
      View idClickOther = ViewBindings.findChildViewById(rootView, id);
      if (idClickOther == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new PopwinShareTodoSelectCalendarBinding((LinearLayout) rootView, calendarLayout,
          calendarView, idClickOther);
    }
    // Gives the package:type/entry name of the saved id, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
