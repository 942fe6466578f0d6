/*
 * End-to-end tests, run under Robolectric, for to-do flows. The first test has a creator give a
 * to-do to a member, who then receives and finishes it; the test then checks the finished list and
 * the to-do's log. The second opens a group to-do's detail page and checks which picker the
 * add-member row starts. The third checks paging of the finished list under touch scrolling.
 * Presenter views are proxies from view() that record their calls into a ConcurrentHashMap, and
 * each step waits on that map before it asserts. Running.signIn changes the acting user between
 * steps, so one test plays both sides.
 */
package todo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.todo.TodoRepository;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;
import com.pelnenex.tortatix.retorfit.request.TodoRequest;
import com.velrofen.activity.VelvaLiaActivity;
import com.velvalia.activity.VelvaLiaDetailActivity;
import com.velvalia.model.Partner;
import com.velvalia.model.TodoLog;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import standin.Running;

/** To-do with a member: created on the create page, it waits for the member, who receives and finishes it. */
@RunWith(RobolectricTestRunner.class)
public class TodoWithMemberTest {

    /** A view that keeps the arguments of each call by method name. */
    @SuppressWarnings("unchecked")
    public static <V> V view(Class<V> type, Map<String, Object[]> calls) {
        // Any interface works as the view, because the handler answers every method. Only the
        // arguments of the latest call to each method name are kept: a second call with the same
        // name overwrites the first, so tests must wait for the specific name they need.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // A proxy passes only hashCode, equals and toString from Object. Here hashCode is 0,
            // equals is identity, and toString is "view", so these calls are never recorded as
            // view callbacks.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? p == args[0] : "view";
            // ConcurrentHashMap rejects null values, and args is null for a method with no
            // parameters, so an empty array is stored in its place.
            calls.put(m.getName(), args == null ? new Object[0] : args);
            // Returning null suits void and object return types only; a view method returning a
            // primitive would fail when the null is unboxed.
            return null;
        });
    }

    /**
     * Proves the member sees the to-do as one to receive, can accept and finish it, finds it in
     * the finished list, and that the log records the finish.
     */
    @Test
    public void memberReceivesAndFinishesTheTodoAndTheLogTellsIt() throws Exception {
        Running.signIn("u1001");
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        // The nanoTime suffix makes the subject unique, so searching by subject later cannot match
        // a to-do left by another run or test.
        todo.setSubject("Book the room " + System.nanoTime());
        List<Partner> members = new ArrayList<>();
        members.add(new Partner("u1002", "Bob"));
        todo.setMemberList(members);
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        // The wait accepts any callback, so a failure reply ends the wait and fails the next
        // assertion instead of being waited for.
        Running.await(() -> !created.isEmpty());
        assertTrue(created.containsKey("onCreateSuccess"));

        Running.signIn("u1002");
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        VelvaLiaItemPojo mine = null;
        // Only the to-receive group of the unfinished list is searched; if several items share the
        // subject, the last one wins.
        for (VelvaLiaItemPojo p : ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNeedReceiveTodoList()) {
            if (todo.getSubject().equals(p.getSubject())) mine = p;
        }
        assertNotNull("listed for the member as to receive", mine);
        // The creator code must still be the first user, even though the list was loaded while
        // signed in as the member.
        assertEquals("u1001", mine.getCreatorCode());

        Map<String, Object[]> detail = new ConcurrentHashMap<>();
        TodoLogPresenter logs = new TodoLogPresenter(view(TodoLogPresenter.TodoLogView.class, detail));
        logs.acceptTodo(mine.getTodoId());
        Running.await(() -> detail.containsKey("onActionSuccess"));
        // The item was read from the list before it was accepted, so its member status is set to
        // received by hand before finishing it.
        mine.setMemberStatus(VelvaLiaItemPojo.TodoMemberState.TODO_STATE_RECEIVED.getState());
        boolean[] finished = {false};
        // The Kotlin callbacks must return Unit.INSTANCE when written in Java. The error callback
        // ignores its message, so a failed finish shows only as finished[0] never becoming true.
        TodoRepository.Companion.finishTodo(RuntimeEnvironment.getApplication(), mine, () -> {
            finished[0] = true;
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE);
        Running.await(() -> finished[0]);

        Map<String, Object[]> done = new ConcurrentHashMap<>();
        new FinishedTodoPresenter(view(FinishedTodoPresenter.FinishedTodoView.class, done)).reloadFirstPage("0");
        Running.await(() -> done.containsKey("showFinishedList"));
        boolean inFinished = false;
        for (VelvaLiaItemPojo p : ((FinishedTodoList) done.get("showFinishedList")[0]).getDataList()) {
            // The whole first page is scanned; any row with the same id marks the to-do as
            // finished.
            inFinished |= p.getTodoId().equals(mine.getTodoId());
        }
        assertTrue("listed as finished", inFinished);

        logs.loadFirstPage(mine.getTodoId());
        Running.await(() -> detail.containsKey("showLogs"));
        // The log list is the second argument of showLogs.
        List<TodoLog> entries = (List<TodoLog>) detail.get("showLogs")[1];
        // The first entry must be the member's finish, so the newest action comes first.
        assertEquals("u1002", entries.get(0).getMemberCode());
        assertTrue(entries.get(0).getNote().contains("finished"));
        // The test did three things to this to-do (create, accept, finish) and expects exactly
        // three entries.
        assertEquals(3, entries.size());
    }

    /**
     * Proves a to-do sent to a group chat offers, on its detail page, only the group member picker
     * when members are added.
     */
    @Test
    public void addingMembersToAGroupTodoOnItsDetailPageOpensOnlyTheGroupMemberPicker() throws Exception {
        Running.signIn("u1001");
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("Plan the outing " + System.nanoTime());
        VelvaLiaItemPojo.ChatRoom group = new VelvaLiaItemPojo.ChatRoom();
        group.setType(VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_GROUP.getType());
        group.setCode("g5001");
        // The receiver is a group chat room rather than a member list, which is what decides the
        // picker the detail page opens.
        todo.setReceive(group);
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        Running.await(() -> !created.isEmpty());
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        String id = null;
        // A group to-do with no members is looked for in the not-planned group of the unfinished
        // list.
        for (VelvaLiaItemPojo p : ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNotplanTodoList()) {
            if (todo.getSubject().equals(p.getSubject())) id = p.getTodoId();
        }

        Activity page = Robolectric.buildActivity(VelvaLiaDetailActivity.class,
                VelvaLiaDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        TextView subject = page.findViewById(R.id.edit_todo_flow_subject);
        // The page loads asynchronously. Waiting for both the subject text and the add-member row
        // ensures the click below hits a fully bound page.
        Running.await(() -> todo.getSubject().equals(subject.getText().toString())
                && page.findViewById(R.id.id_ll_todo_flow_add_partner) != null);
        android.view.View addMembers = page.findViewById(R.id.id_ll_todo_flow_add_partner);
        assertTrue("the add-member row is shown", addMembers.isShown());
        addMembers.performClick();
        // getNextStartedActivity removes the intent it returns, so the second call below returns
        // null only if the click started exactly one activity.
        Intent picker = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SelectMultiGroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        assertNull("no second picker", Shadows.shadowOf(page).getNextStartedActivity());
    }

    /**
     * Proves that after scrolling to the end of the first page of 20 finished to-dos, the 21st
     * appears and no row is shown twice.
     */
    @Test
    public void scrollingToTheEndOfTheFinishedListShowsTheNextPageOnce() throws Exception {
        Running.signIn("u1003");  // the other cases finish no to-do of Carol's
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {  // one page of FinishedTodoPresenter (20) and one more
            VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
            todo.setSubject("Finished " + i);
            // The to-dos are created and finished straight through the request layer, with no
            // presenter, to set up the data quickly.
            String id = Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.createTodo(todo, cb)).getPayload().getTodoId();
            Running.send(cb -> TodoRequest.Companion.changeTodoStatus(id,
                    VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_FINISH.getType(), cb));
            subjects.add(todo.getSubject());
        }
        Activity page = Robolectric.buildActivity(VelvaLiaActivity.class).setup().get();
        page.findViewById(R.id.radio_btn_todo_center_finished).performClick();
        // the finished page's own list (the in-progress tab's page holds one of the same id)
        RecyclerView list = ((View) page.findViewById(R.id.id_tv_todo_expire).getParent()).findViewById(R.id.id_rv_todo_flow_list);
        // Rows are keyed by adapter position, so re-reading a row that is still on screen
        // overwrites its entry instead of adding one.
        Map<Integer, String> rows = new TreeMap<>();  // the subject each place in the list has shown
        Runnable read = () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView subject = list.getChildAt(i).findViewById(R.id.id_tv_todo_flow_subject);
                // getChildAdapterPosition maps each visible child to its place in the whole list;
                // recycled views therefore land on their current position.
                rows.put(list.getChildAdapterPosition(list.getChildAt(i)), subject.getText().toString());
            }
        };
        Runnable drag = () -> {  // a finger from the list's bottom to its top, held there, lifted: the list stops
            int[] at = new int[2];
            list.getLocationInWindow(at);
            // The finger stays 10 px inside the list's top and bottom edges, so each event starts
            // and ends over the list.
            float x = at[0] + list.getWidth() / 2f, top = at[1] + 10, bottom = at[1] + list.getHeight() - 10;
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int step = 1; step <= 10; step++) {
                // With ten steps 50 ms apart the finger moves evenly. For example, step 5 is
                // halfway up at t+250, and step 10 reaches the top at t+500.
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * step, MotionEvent.ACTION_MOVE, x, bottom + (top - bottom) * step / 10, 0));
            }
            // The finger is held at the top for 450 ms before it is lifted. The speed at lift is
            // then near zero, so the list does not fling past the point read.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_MOVE, x, top, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, top, 0));
            read.run();
        };
        Running.await(() -> list.getChildCount() > 0);
        read.run();
        // Dragging continues while the list can still scroll down, capped at 10 drags so a list
        // that never reaches its end cannot loop forever.
        for (int drags = 0; drags < 10 && list.canScrollVertically(1); drags++) drag.run();
        drag.run();  // a second stop at the bottom before the next page is in
        // An item count above 20 means the 21st to-do, from the second page, has been added to the
        // adapter.
        Running.await(() -> list.getAdapter().getItemCount() > 20);
        // One more drag brings the newly added row on screen so read records it.
        drag.run();
        assertEquals(new TreeSet<>(subjects), new TreeSet<>(rows.values()));
        // With 21 subjects, 21 recorded positions and the same set of subjects, no subject filled
        // two positions and none was missed.
        assertEquals("each shown once", subjects.size(), rows.size());
    }
}
