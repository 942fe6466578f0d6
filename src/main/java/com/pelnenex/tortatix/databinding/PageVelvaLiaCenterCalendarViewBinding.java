/*
 * Gives typed access to the views of the page_todo_flow_center_calendar_view layout. Among them
 * are a CalendarLayout and a CalendarView from the haibin calendar library, a WeekView, and a
 * ViewStub. inflate creates the layout and passes its root to bind. bind finds eleven child views
 * in a fixed order and builds an instance only when all of them exist. Otherwise it throws and
 * names the first missing id. The instance then exposes the root through getRoot and each child
 * through a public final field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gcalendar.weekview.WeekView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every field then refers to a
 * view found under its root.
 */
public final class PageVelvaLiaCenterCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CalendarLayout, CalendarView and WeekView types are all checked by casts in bind. The
   * layout must declare these exact classes, or subclasses of them, under the ids calendarLayout,
   * calendarView and weekView.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout idLlCalendarTopBar;

  @NonNull
  public final TextView idTvCalendarCurrentDate;

  @NonNull
  public final TextView idTvCalendarToToday;

  @NonNull
  public final ImageView ivExpandShrink;

  @NonNull
  public final LinearLayout layoutBottomContent;

  @NonNull
  public final LinearLayout llExpandShrink;

  @NonNull
  public final RelativeLayout rlWeekViewContainer;

  /**
   * Found by the id view_stub_todo_flow_full_day_bar. A ViewStub removes itself from the hierarchy
   * once it is inflated. After that, this field still holds the detached stub, not the view that
   * replaced it.
   */
  @NonNull
  public final ViewStub viewStubVelvaLiaFullDayBar;

  @NonNull
  public final WeekView weekView;

  /**
   * Only stores references that bind has already found and checked.
   */
  private PageVelvaLiaCenterCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout idLlCalendarTopBar, @NonNull TextView idTvCalendarCurrentDate,
      @NonNull TextView idTvCalendarToToday, @NonNull ImageView ivExpandShrink,
      @NonNull LinearLayout layoutBottomContent, @NonNull LinearLayout llExpandShrink,
      @NonNull RelativeLayout rlWeekViewContainer, @NonNull ViewStub viewStubVelvaLiaFullDayBar,
      @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.idLlCalendarTopBar = idLlCalendarTopBar;
    this.idTvCalendarCurrentDate = idTvCalendarCurrentDate;
    this.idTvCalendarToToday = idTvCalendarToToday;
    this.ivExpandShrink = ivExpandShrink;
    this.layoutBottomContent = layoutBottomContent;
    this.llExpandShrink = llExpandShrink;
    this.rlWeekViewContainer = rlWeekViewContainer;
    this.viewStubVelvaLiaFullDayBar = viewStubVelvaLiaFullDayBar;
    this.weekView = weekView;
  }

  /**
   * Returns the root passed to bind, which is already in the parent if inflate attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters and stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static PageVelvaLiaCenterCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, and a parent only supplies layout parameters. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PageVelvaLiaCenterCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_todo_flow_center_calendar_view, parent, false);
    // Adding the view here keeps the inflated root, not the parent, as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed root must be a LinearLayout, or the final cast throws ClassCastException. All
   * eleven ids must be present beneath it.
   */
  @NonNull
  public static PageVelvaLiaCenterCalendarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = (CalendarLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.id_ll_calendar_top_bar;
      LinearLayout idLlCalendarTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlCalendarTopBar == null) {
        break missingId;
      }

      id = R.id.id_tv_calendar_current_date;
      TextView idTvCalendarCurrentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCalendarCurrentDate == null) {
        break missingId;
      }

      id = R.id.id_tv_calendar_to_today;
      TextView idTvCalendarToToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvCalendarToToday == null) {
        break missingId;
      }

      id = R.id.iv_expand_shrink;
      ImageView ivExpandShrink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpandShrink == null) {
        break missingId;
      }

      id = R.id.layout_bottom_content;
      LinearLayout layoutBottomContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_expand_shrink;
      LinearLayout llExpandShrink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpandShrink == null) {
        break missingId;
      }

      id = R.id.rl_week_view_container;
      RelativeLayout rlWeekViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWeekViewContainer == null) {
        break missingId;
      }

      id = R.id.view_stub_todo_flow_full_day_bar;
      // The lookup succeeds only while the stub is still in the tree. A null result here is
      // reported as a missing view like any other.
      ViewStub viewStubVelvaLiaFullDayBar = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubVelvaLiaFullDayBar == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = (WeekView) ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new PageVelvaLiaCenterCalendarViewBinding((LinearLayout) rootView, calendarLayout,
          calendarView, idLlCalendarTopBar, idTvCalendarCurrentDate, idTvCalendarToToday,
          ivExpandShrink, layoutBottomContent, llExpandShrink, rlWeekViewContainer,
          viewStubVelvaLiaFullDayBar, weekView);
    }
    // Only a break reaches this point, so id is the first id that failed. For example, if weekView
    // is the only missing view, the ten views before it are found first, and the message names
    // weekView in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
