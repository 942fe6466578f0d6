/*
 * Drives the to-do activity and its calendar presenter with a user signed in. The cases toggle the
 * switch between list and calendar, and follow the add card to the create page. They create
 * full-day to-dos for today and wait for them in the calendar's full-day bar. Others reload a
 * mid-January day after a to-do is created there, compare the background colours of an open and a
 * finished full-day row, and count the tab lists shown after recreation. To-dos are created
 * through the create presenter with a recording view, or directly through the request with
 * Running.send, and presenter output is read from a map under keys such as showSelectedDay.
 */
package com.pelnenex.tortatix.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static todo.presenter.TodoWithMemberTest.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.request.TodoRequest;
import com.velrofen.activity.VelvaLiaActivity;
import com.velvalia.activity.CreateVelvaLiaActivity;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Running;
import todo.presenter.TodoCalendarPresenter;
import todo.presenter.TodoCreatePresenter;

/**
 * The to-do page: its switch shows the month/week calendar instead of the list, and back; its + card opens a new to-do;
 * the calendar opens on today's to-dos.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoCalendarSwitchTest {

    @Test
    public void switchShowsTheCalendarAndThenTheListAgain() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        // setup() brings the page to resumed, so the list is on screen before the switch is
        // tapped.
        ActivityController<VelvaLiaActivity> page = Robolectric.buildActivity(VelvaLiaActivity.class).setup();
        View list = page.get().findViewById(R.id.radiogroup_todo_flow);
        assertTrue(list.isShown());

        // The first tap hides the list and shows the calendar.
        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        View calendar = page.get().findViewById(R.id.calendarView);
        // calendar is looked up only once: if it was null then, the wait never passes instead of
        // throwing.
        Running.await(() -> calendar != null && calendar.isShown());
        assertTrue(page.get().findViewById(R.id.weekView).isShown());
        assertFalse(list.isShown());

        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        // A second tap shows the list again and hides the calendar, using the same view objects.
        assertTrue(list.isShown());
        assertFalse(calendar.isShown());

        // the page's own + card (the list fragment's layout holds an unused view of the same id, searched first)
        ViewGroup center = (ViewGroup) page.get().findViewById(R.id.ll_todo_fragment_head_root).getParent().getParent();
        // The add card is taken as the last child of the center container, not looked up by id;
        // the id check confirms the pick.
        View add = center.getChildAt(center.getChildCount() - 1);
        assertEquals(R.id.layout_add_todo_flow, add.getId());
        add.performClick();
        // The started intent is only recorded, so its component class name is compared.
        assertEquals(CreateVelvaLiaActivity.class.getName(),
                shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop().destroy();
    }

    @Test
    public void calendarOpensOnTodaysTodos() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("All day " + System.nanoTime());
        // Starting now and marked full-day, so the to-do falls on today's date in the calendar.
        todo.setStartTime(System.currentTimeMillis());
        todo.setFullDay(VelvaLiaItemPojo.TodoFullDay.TODO_FULL_DAY_YES.getState());
        // ConcurrentHashMap because the recording view may be written off the test thread while
        // the wait reads it.
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        // Any recorded call counts as created; the map's contents are not checked.
        Running.await(() -> !created.isEmpty());

        ActivityController<VelvaLiaActivity> page = Robolectric.buildActivity(VelvaLiaActivity.class).setup();
        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        // today's full-day to-dos fill the bar above the hours, with no tap on a day
        Running.await(() -> {
            // Looked up on each poll because the row may not exist until the day's to-dos load.
            // Only the first view with that id is read.
            TextView row = page.get().findViewById(R.id.id_tv_todo_flow_full_day);
            return row != null && todo.getSubject().equals(row.getText().toString());
        });
        page.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void comingBackToAJanuaryDayLoadsItsTodosAgain() throws Exception {
        Running.signIn("u1002");
        Map<String, Object[]> shown = new ConcurrentHashMap<>();
        TodoCalendarPresenter calendar = new TodoCalendarPresenter(view(TodoCalendarPresenter.CalendarView2.class, shown));
        // The same current year is used for the selected day and for the to-do's date, so the two
        // match.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        calendar.changeDay(year, Calendar.JANUARY, 15);  // 0-based, as the calendar page passes months
        // Waits for the first load of that day before the to-do exists, so only the later reload
        // can pick it up.
        Running.await(() -> shown.containsKey("showSelectedDay"));

        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("January " + System.nanoTime());
        Calendar day = Calendar.getInstance();
        // Noon on the year, month and day passed to changeDay.
        day.set(year, Calendar.JANUARY, 15, 12, 0);
        todo.setStartTime(day.getTimeInMillis());
        todo.setFullDay(VelvaLiaItemPojo.TodoFullDay.TODO_FULL_DAY_YES.getState());
        // Created through the request directly rather than the presenter, so the reload is the
        // only way it reaches the view.
        Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.createTodo(todo, cb));
        // Cleared so the wait below matches only the reload's call and not the earlier one.
        shown.clear();
        calendar.reloadSelectedDay();  // what the page does on resume, e.g. back from creating a to-do
        Running.await(() -> shown.containsKey("showSelectedDay"));
        // The first argument recorded for showDayTodos is the day's list; the cast is unchecked,
        // hence the suppression on the method.
        List<VelvaLiaItemPojo> todos = (List<VelvaLiaItemPojo>) shown.get("showDayTodos")[0];
        assertTrue(todos.stream().anyMatch(t -> todo.getSubject().equals(t.getSubject())));
    }

    @Test
    public void fullDayRowsShowEachTodosOwnBackgroundColour() throws Exception {
        Running.signIn("u1003");  // another account: the other cases look for one full-day row of their own
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        VelvaLiaItemPojo open = new VelvaLiaItemPojo();
        open.setSubject("Open all day " + System.nanoTime());
        open.setStartTime(System.currentTimeMillis());
        open.setFullDay(VelvaLiaItemPojo.TodoFullDay.TODO_FULL_DAY_YES.getState());
        Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.createTodo(open, cb));
        VelvaLiaItemPojo done = new VelvaLiaItemPojo();
        done.setSubject("Done all day " + System.nanoTime());
        done.setStartTime(System.currentTimeMillis());
        done.setFullDay(VelvaLiaItemPojo.TodoFullDay.TODO_FULL_DAY_YES.getState());
        // The id from the reply's payload identifies the to-do to finish.
        String doneId = Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.createTodo(done, cb)).getPayload().getTodoId();
        // Marked finished through the request before the page opens, so the calendar loads it
        // already finished.
        Running.send(cb -> TodoRequest.Companion.changeTodoStatus(doneId,
                VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_FINISH.getType(), cb));

        ActivityController<VelvaLiaActivity> page = Robolectric.buildActivity(VelvaLiaActivity.class).setup();
        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        Map<String, Integer> background = new ConcurrentHashMap<>();  // each full-day row's subject and colour
        Running.await(() -> {
            // Each poll records every full-day row's subject and colour, until both subjects
            // appear.
            ViewGroup rows = page.get().findViewById(R.id.id_rl_calendar_full_day);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView row = rows.getChildAt(i).findViewById(R.id.id_tv_todo_flow_full_day);
                // The background must be a GradientDrawable, and its colour list's default colour
                // is read; another drawable type would fail the cast.
                background.put(row.getText().toString(), ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());
            }
            return background.containsKey(open.getSubject()) && background.containsKey(done.getSubject());
        });
        assertEquals(0xFFEEEEEE, (int) background.get(done.getSubject()));  // finished: grey
        assertEquals(0xFFEDF4FC, (int) background.get(open.getSubject()));  // open: pale blue
        page.pause().stop().destroy();
    }

    @Test
    public void recreatedPageShowsOneTabList() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        ActivityController<VelvaLiaActivity> page = Robolectric.buildActivity(VelvaLiaActivity.class).setup();
        // The controller recreates the activity, and page.get() then returns the new instance read
        // below.
        page.recreate();  // e.g. the screen turns
        // the list page's own content frame, beside its tabs: each shown child is a tab list on screen
        View tabs = page.get().findViewById(R.id.radiogroup_todo_flow);
        assertTrue(tabs.isShown());
        // Two levels up from the tabs and then down by id, to reach the content frame beside them.
        ViewGroup content = ((View) tabs.getParent().getParent()).findViewById(R.id.todo_flow_center_content);
        int shown = 0;
        // isShown needs the child and every ancestor to be visible, so only a list really on
        // screen counts.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).isShown()) shown++;
        }
        // Exactly one: zero would mean no list is shown, and two would mean a second list after
        // recreation.
        assertEquals(1, shown);
        page.pause().stop().destroy();
    }
}
