package com.pelnenex.tortatix.activity.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static todo.presenter.TodoWithMemberTest.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.TodoJsonBody;
import com.pelnenex.tortatix.retorfit.request.MessageRequest;
import com.pelnenex.tortatix.utils.DateUtil;
import com.velvalia.activity.TodoFinishPartnerListActivity;
import com.velvalia.activity.VelvaLiaDetailActivity;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;
import app.todo.TodoRepository;
import todo.presenter.TodoCreatePresenter;
import todo.presenter.TodoListPresenter;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;

/**
 * To-do pages: the detail page opens on the form it shares with the create page; the shared calendar lays out its title,
 * opens on today and swipes a day at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoPagesTest {

    @Test
    public void detailPageShowsTheTodo() throws Exception {
        Running.signIn("u1001");
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        // nanoTime makes the subject unique, so a to-do left by an earlier run cannot match.
        todo.setSubject("Book the room " + System.nanoTime());
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        // Any recorded view call ends the wait, so the listing below is what shows the to-do was
        // actually created.
        Running.await(() -> !created.isEmpty());
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        String id = null;
        UnFinishedTodoList list = (UnFinishedTodoList) listed.get("showUnFinishedList")[0];
        // All five groups are searched because the test does not fix which group the server uses;
        // null groups are skipped, and the last match wins.
        for (java.util.List<VelvaLiaItemPojo> group : Arrays.asList(list.getNotplanTodoList(),
                list.getTodayTodoList(), list.getWeekTodoList(), list.getAfterTodoList(), list.getOvertimeTodoList())) {
            if (group == null) continue;
            for (VelvaLiaItemPojo p : group) {
                if (todo.getSubject().equals(p.getSubject())) id = p.getTodoId();
            }
        }
        assertNotNull("listed", id);

        Activity page = Robolectric.buildActivity(VelvaLiaDetailActivity.class,
                VelvaLiaDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        TextView subject = page.findViewById(R.id.edit_todo_flow_subject);
        // The detail loads in the background, so the subject field is polled until it shows this
        // to-do.
        Running.await(() -> todo.getSubject().equals(subject.getText().toString()));
        // The page must still be open, not closed after failing to load the id.
        assertFalse(page.isFinishing());
        assertEquals(todo.getSubject(), subject.getText().toString());
    }

    /** Adds a to-do with a place and its coordinates, as a meeting message's "add to-do" does; returns its id. */
    private static String addMeetingTodo(String subject, String place) throws Exception {
        TodoJsonBody meeting = new TodoJsonBody();
        meeting.setSubject(subject);
        meeting.setPlace(place);
        // Coordinates are set with the place, and the map entry's visibility is checked against
        // them later.
        meeting.setPlaceLatitude(30.27);
        meeting.setPlaceLongitude(120.15);
        // Running.send passes the request a callback and returns once it reports, with no result
        // value expected (Void).
        Running.<Void>send(callback -> MessageRequest.addMeetingTodo(meeting, callback));
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        // Only the not-plan group is searched. If the to-do is listed elsewhere, findFirst().get()
        // throws NoSuchElementException.
        return ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNotplanTodoList().stream()
                .filter(p -> subject.equals(p.getSubject())).findFirst().get().getTodoId();
    }

    @Test
    public void placeKeepsItsMapEntryAfterTheTodoIsEditedAndSaved() throws Exception {
        Running.signIn("u1001");
        String subject = "Plan the offsite " + System.nanoTime();
        String id = addMeetingTodo(subject, "Meeting room 3");

        Activity page = Robolectric.buildActivity(VelvaLiaDetailActivity.class,
                VelvaLiaDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        TextView title = page.findViewById(R.id.edit_todo_flow_subject);
        android.view.View map = page.findViewById(R.id.select_map);
        Running.await(() -> subject.equals(title.getText().toString()));
        // The map entry is visible before editing, so the later assertion shows that saving keeps
        // it.
        assertEquals(android.view.View.VISIBLE, map.getVisibility());
        // Edit, change the subject, Save
        page.findViewById(R.id.id_tv_todo_flow_detail_edit).performClick();
        title.setText(subject + " moved");
        page.findViewById(R.id.rightLayout).performClick();
        android.view.View operate = page.findViewById(R.id.id_ll_todo_flow_detail_operate);
        Running.await(() -> operate.getVisibility() == android.view.View.VISIBLE);
        assertEquals(subject + " moved", title.getText().toString());
        assertEquals("map entry after saving", android.view.View.VISIBLE, map.getVisibility());
    }

    @Test
    public void mapChoiceStillOpensAfterThePageIsRecreated() throws Exception {
        Running.signIn("u1001");
        String id = addMeetingTodo("Walk to the venue " + System.nanoTime(), "Meeting room 4");

        org.robolectric.android.controller.ActivityController<VelvaLiaDetailActivity> page = Robolectric.buildActivity(
                VelvaLiaDetailActivity.class, VelvaLiaDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), id)).setup();
        android.view.View map = page.get().findViewById(R.id.select_map);
        // The map entry appears only after the detail has loaded, so it is polled before the
        // click.
        Running.await(() -> map.getVisibility() == android.view.View.VISIBLE);
        map.performClick();
        // Idling commits the dialog fragment the click shows, so it exists when the activity is
        // recreated.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        page.recreate();  // the screen turns while the map choice is open
        // The fragment is looked up by tag in the new activity, so the test relies on the fragment
        // manager restoring it across recreate.
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment) page.get()
                .getSupportFragmentManager().findFragmentByTag("SelectMapDialogFragment");
        choice.getDialog().findViewById(R.id.tv_select_gaode_map).performClick();
        assertNotNull("Amap is not installed: the user is told so", org.robolectric.shadows.ShadowToast.getLatestToast());
    }

    @Test
    public void todoStartedYesterdayAndDueLaterTodayIsListedUnderToday() throws Exception {
        Running.signIn("u1001");
        // Worked case: run at 10:00, the to-do starts at 10:00 yesterday and ends at 23:59:59
        // today, so it spans today while having begun on an earlier day.
        Calendar tonight = Calendar.getInstance();
        tonight.set(Calendar.HOUR_OF_DAY, 23);
        tonight.set(Calendar.MINUTE, 59);
        tonight.set(Calendar.SECOND, 59);
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("Send the report " + System.nanoTime());
        todo.setStartTime(System.currentTimeMillis() - 24 * 3600 * 1000L);  // started yesterday
        todo.setEndTime(tonight.getTimeInMillis());  // due later today
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        Running.await(() -> !created.isEmpty());
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        // the server lists it in this week's group; the app moves it to today's, also in the list it stored
        AtomicReference<UnFinishedTodoList> stored = new AtomicReference<>();
        // The repository callback receives the stored list and returns Unit for the Kotlin
        // function type.
        TodoRepository.Companion.loadUnfinishedTodoList("0", l -> { stored.set(l); return kotlin.Unit.INSTANCE; });
        Running.await(() -> stored.get() != null);
        // The presenter's result and the repository's stored list must both place the to-do under
        // today.
        for (UnFinishedTodoList list : Arrays.asList((UnFinishedTodoList) listed.get("showUnFinishedList")[0], stored.get())) {
            assertTrue("today", list.getTodayTodoList() != null
                    && list.getTodayTodoList().stream().anyMatch(p -> todo.getSubject().equals(p.getSubject())));
            // A null week list passes; otherwise the to-do must be absent from it.
            assertTrue("not this week", list.getWeekTodoList() == null
                    || list.getWeekTodoList().stream().noneMatch(p -> todo.getSubject().equals(p.getSubject())));
        }
    }

    @Test
    public void membersPageHighlightsTheTabOfTheListShown() throws Exception {
        Running.signIn("u1001");
        // An empty to-do is enough to build the members page, whose tabs are checked without any
        // members.
        android.content.Intent open = new android.content.Intent().putExtra("todo_detail", new VelvaLiaItemPojo());
        Activity page = Robolectric.buildActivity(TodoFinishPartnerListActivity.class, open).setup().get();
        TextView unread = page.findViewById(R.id.id_tv_unread_title);
        TextView read = page.findViewById(R.id.id_tv_read_title);
        // The highlight colour is read from resources, so the check follows the theme's value
        // instead of a hard-coded number.
        int highlighted = page.getColor(R.color.default_text_color);
        // The pager starts on page 0, which is the unread tab, so that tab starts highlighted.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.id_vp_read_content)).getCurrentItem());
        assertEquals("page 0, the unread members", highlighted, unread.getCurrentTextColor());
        read.performClick();
        assertEquals(highlighted, read.getCurrentTextColor());
        // After the read tab is clicked, the unread tab must no longer carry the highlight colour.
        assertFalse(highlighted == unread.getCurrentTextColor());
    }

    @Test
    public void sharedCalendarOpensOnTodayAndASwipeMovesOneDay() throws Exception {
        Running.signIn("u1001");
        android.content.Intent open = new android.content.Intent().putExtra("remote_code", "u1002").putExtra("remote_name", "Bob");
        Activity page = Robolectric.buildActivity(com.velvalia.activity.share.UserShareVelvaLiaActivity.class, open).setup().get();
        // Idling 200 ms lets delayed work posted during setup run before the page is inspected.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(page.isFinishing());
        // The close icon must sit directly in the title layout id_rl_title.
        assertEquals(R.id.id_rl_title, ((android.view.View) page.findViewById(R.id.id_iv_close).getParent()).getId());
        TextView title = page.findViewById(R.id.id_tv_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains(page.getString(R.string.todo_today)));

        // the opening month's reply comes first: arriving after the drag, it puts the views back on the selected day
        for (long until = System.currentTimeMillis() + 3000; System.currentTimeMillis() < until; Thread.sleep(10)) {
            // The loop idles the main looper every 10 ms for 3 s of real time, so replies from
            // background threads are delivered before the drag starts.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // a drag to the right across the two calendars turns back one day
        android.view.View calendars = page.findViewById(R.id.ll_week_view_container);
        // Each step holds an action and an x; y is fixed at 300. Down at 100, moves to 150 and
        // 400, then up at 400 make a 300 px drag to the right.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}};
        for (int[] step : steps) {
            calendars.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 300, 0));
        }
        // Idling 500 ms lets the work posted by the swipe run before the title is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The expected title is now minus 24 hours formatted with SDateMMddEE2, which is
        // yesterday's date.
        assertEquals(DateUtil.SDateMMddEE2.format(System.currentTimeMillis() - 24 * 3600 * 1000L), title.getText().toString());
    }

    @Test
    public void sharedCalendarSlowSwipeInSmallStepsMovesOneDay() throws Exception {
        Running.signIn("u1001");
        android.content.Intent open = new android.content.Intent().putExtra("remote_code", "u1002").putExtra("remote_name", "Bob");
        Activity page = Robolectric.buildActivity(com.velvalia.activity.share.UserShareVelvaLiaActivity.class, open).setup().get();
        TextView title = page.findViewById(R.id.id_tv_title);
        // As in the previous test, the looper is idled for 3 s of real time so the opening replies
        // arrive before the drag.
        for (long until = System.currentTimeMillis() + 3000; System.currentTimeMillis() < until; Thread.sleep(10)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // a slow drag to the right: every move is only 5 px, far less than the touch slop, yet 300 px in all
        android.view.View calendars = page.findViewById(R.id.ll_week_view_container);
        // Down at x 100, then 60 moves from 105 to 400 in 5 px steps, then up at 400: 300 px in
        // all, the same distance as the fast swipe.
        calendars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int x = 105; x <= 400; x += 5) {
            calendars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        calendars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 300, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The slow drag must move exactly one day, the same as the fast swipe.
        assertEquals(DateUtil.SDateMMddEE2.format(System.currentTimeMillis() - 24 * 3600 * 1000L), title.getText().toString());
    }
}
