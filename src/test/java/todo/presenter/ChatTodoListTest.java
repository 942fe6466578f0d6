package todo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static todo.presenter.TodoWithMemberTest.view;

import app.todo.TodoRepository;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import standin.Running;

/** Chat to-do list: a to-do made in a chat is listed in that chat for the peer, and one shared to a group in the group's. */
@RunWith(RobolectricTestRunner.class)
public class ChatTodoListTest {

    /** The open to-dos the chat's to-do list shows (range "0" all, "1" those the user takes part in). */
    private static List<VelvaLiaItemPojo> incomplete(String chatCode, int chatType, String range) throws Exception {
        // Filled by the recording view, keyed by method name; the wait below keys on showTodoList.
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        new VelvaLiaPresenter(view(VelvaLiaPresenter.VelvaLiaView.class, calls), chatCode, chatType).loadChatTodoList(range);
        Running.await(() -> calls.containsKey("showTodoList"));
        // Only the incomplete part of the reply is returned.
        return ((ChatTodoList) calls.get("showTodoList")[0]).getIncompleteList();
    }

    private static List<String> subjects(String chatCode, int chatType, String range) throws Exception {
        List<String> subjects = new ArrayList<>();
        for (VelvaLiaItemPojo p : incomplete(chatCode, chatType, range)) subjects.add(p.getSubject());
        return subjects;
    }

    @Test
    public void todoMadeInAChatIsListedThereAndInTheGroupItIsSharedTo() throws Exception {
        Running.signIn("u1001");
        String subject = "Chat todo " + System.nanoTime();
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject(subject);
        VelvaLiaItemPojo.ChatRoom room = new VelvaLiaItemPojo.ChatRoom();
        // Type 1 matches the chatType 1 the list queries use; the receiver code is the chat's
        // peer.
        room.setType(1);
        room.setCode("u1002");
        todo.setReceive(room);
        Map<String, Object[]> created = new ConcurrentHashMap<>();
        new TodoCreatePresenter(view(TodoCreatePresenter.TodoCreateView.class, created)).createTodo(todo);
        // Any recorded view call ends this wait, so the list checks below are what prove the to-do
        // was created.
        Running.await(() -> !created.isEmpty());
        assertTrue(subjects("u1002", 1, "0").contains(subject));
        assertTrue("not in another chat", !subjects("u1003", 1, "0").contains(subject));

        Running.signIn("u1002");
        assertTrue("the peer sees it in the chat with u1001", subjects("u1001", 1, "0").contains(subject));
        // Range "1" keeps only to-dos the user takes part in; u1002 is only the receiver, so the
        // to-do is absent.
        assertTrue("not his own to-do", !subjects("u1001", 1, "1").contains(subject));

        Running.signIn("u1001");
        String id = null;
        for (VelvaLiaItemPojo p : incomplete("u1002", 1, "0")) if (subject.equals(p.getSubject())) id = p.getTodoId();
        User group = new User();
        group.setCode("g5001");
        group.setUsername("Team");
        // Marked as a group, so the share targets the group g5001 and not a person.
        group.isGroup = 1;
        boolean[] shared = {false};
        TodoRepository.Companion.shareTodoToUsers(Collections.singletonList(id), Collections.singletonList(group), () -> {
            shared[0] = true;
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE);
        Running.await(() -> shared[0]);

        Running.signIn("u1003");
        // A frequency of exactly 1 also shows the to-do is not listed twice in the group.
        assertEquals(1, Collections.frequency(subjects("g5001", 2, "0"), subject));
    }
}
