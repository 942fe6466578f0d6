package com.pelnenex.tortatix.activity.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.velvalia.activity.VelvaLiaDetailActivity;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Running;
import todo.presenter.TodoCreatePresenter;
import todo.presenter.TodoListPresenter;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;

/** A to-do's detail page opens on the form it shares with the create page and shows the to-do. */
@RunWith(RobolectricTestRunner.class)
public class TodoDetailPageTest {

    @SuppressWarnings("unchecked")
    static <V> V view(Class<V> type, Map<String, Object[]> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? p == args[0] : "view";
            calls.put(m.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    @Test
    public void detailPageShowsTheTodo() throws Exception {
        Running.signIn("u1001");
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("Book the room " + System.nanoTime());
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        Running.await(() -> !created.isEmpty());
        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        String id = null;
        UnFinishedTodoList list = (UnFinishedTodoList) listed.get("showUnFinishedList")[0];
        for (java.util.List<VelvaLiaItemPojo> group : java.util.Arrays.asList(list.getNotplanTodoList(),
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
        Running.await(() -> todo.getSubject().equals(subject.getText().toString()));
        assertFalse(page.isFinishing());
        assertEquals(todo.getSubject(), subject.getText().toString());
    }
}
