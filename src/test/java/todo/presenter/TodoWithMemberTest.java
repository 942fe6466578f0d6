package todo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.todo.TodoRepository;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;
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
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import standin.Running;

/** To-do with a member: created on the create page, it waits for the member, who receives and finishes it. */
@RunWith(RobolectricTestRunner.class)
public class TodoWithMemberTest {

    /** A view that keeps the arguments of each call by method name. */
    @SuppressWarnings("unchecked")
    public static <V> V view(Class<V> type, Map<String, Object[]> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? p == args[0] : "view";
            calls.put(m.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    @Test
    public void memberReceivesAndFinishesTheTodoAndTheLogTellsIt() throws Exception {
        Running.signIn("u1001");
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("Book the room " + System.nanoTime());
        List<Partner> members = new ArrayList<>();
        members.add(new Partner("u1002", "Bob"));
        todo.setMemberList(members);
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        Running.await(() -> !created.isEmpty());
        assertTrue(created.containsKey("onCreateSuccess"));

        Running.signIn("u1002");
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        VelvaLiaItemPojo mine = null;
        for (VelvaLiaItemPojo p : ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNeedReceiveTodoList()) {
            if (todo.getSubject().equals(p.getSubject())) mine = p;
        }
        assertNotNull("listed for the member as to receive", mine);
        assertEquals("u1001", mine.getCreatorCode());

        Map<String, Object[]> detail = new ConcurrentHashMap<>();
        TodoLogPresenter logs = new TodoLogPresenter(view(TodoLogPresenter.TodoLogView.class, detail));
        logs.acceptTodo(mine.getTodoId());
        Running.await(() -> detail.containsKey("onActionSuccess"));
        mine.setMemberStatus(VelvaLiaItemPojo.TodoMemberState.TODO_STATE_RECEIVED.getState());
        boolean[] finished = {false};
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
            inFinished |= p.getTodoId().equals(mine.getTodoId());
        }
        assertTrue("listed as finished", inFinished);

        logs.loadFirstPage(mine.getTodoId());
        Running.await(() -> detail.containsKey("showLogs"));
        List<TodoLog> entries = (List<TodoLog>) detail.get("showLogs")[1];
        assertEquals("u1002", entries.get(0).getMemberCode());
        assertTrue(entries.get(0).getNote().contains("finished"));
        assertEquals(3, entries.size());
    }

    @Test
    public void addingMembersToAGroupTodoOnItsDetailPageOpensOnlyTheGroupMemberPicker() throws Exception {
        Running.signIn("u1001");
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("Plan the outing " + System.nanoTime());
        VelvaLiaItemPojo.ChatRoom group = new VelvaLiaItemPojo.ChatRoom();
        group.setType(VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_GROUP.getType());
        group.setCode("g5001");
        todo.setReceive(group);
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        Running.await(() -> !created.isEmpty());
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        String id = null;
        for (VelvaLiaItemPojo p : ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNotplanTodoList()) {
            if (todo.getSubject().equals(p.getSubject())) id = p.getTodoId();
        }

        Activity page = Robolectric.buildActivity(VelvaLiaDetailActivity.class,
                VelvaLiaDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        TextView subject = page.findViewById(R.id.edit_todo_flow_subject);
        Running.await(() -> todo.getSubject().equals(subject.getText().toString())
                && page.findViewById(R.id.id_ll_todo_flow_add_partner) != null);
        android.view.View addMembers = page.findViewById(R.id.id_ll_todo_flow_add_partner);
        assertTrue("the add-member row is shown", addMembers.isShown());
        addMembers.performClick();
        Intent picker = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SelectMultiGroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        assertNull("no second picker", Shadows.shadowOf(page).getNextStartedActivity());
    }
}
