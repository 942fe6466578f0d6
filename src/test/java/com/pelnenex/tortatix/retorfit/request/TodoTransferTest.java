package com.pelnenex.tortatix.retorfit.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.todo.TodoRepository;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;
import com.velvalia.model.Partner;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import standin.Running;

/** Transfer of a to-do (the request the select-user page sends), and the calls the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class TodoTransferTest {

    /**
     * With member null the to-do has no members; Partner gets the code for both arguments. Returns
     * the id the server gives the new to-do.
     */
    private static String create(String subject, String member) throws Exception {
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject(subject);
        List<Partner> members = new ArrayList<>();
        if (member != null) members.add(new Partner(member, member));
        todo.setMemberList(members);
        return Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.createTodo(todo, cb)).getPayload().getTodoId();
    }

    @Test
    public void transferredTodoLeavesTheSenderAndWaitsForTheNewMember() throws Exception {
        Running.signIn("u1001");
        String id = create("Transfer me " + System.nanoTime(), "u1002");
        Running.signIn("u1002");
        // The member sets the to-do's status to 1 before transferring it.
        assertEquals(0, Running.send(cb -> TodoRequest.Companion.changeTodoStatus(id, 1, cb)).getStatus());
        assertEquals(0, Running.send(cb -> TodoRequest.Companion.transferTodo(id, "u1003", "Carol", cb)).getStatus());

        VelvaLiaItemPojo seen = Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.getTodoInfo(id, cb)).getPayload();
        // The sender now has member status -1, and the only member left is u1003.
        assertEquals(-1, seen.getMemberStatus());
        assertEquals(1, seen.getMemberList().size());
        assertEquals("u1003", seen.getMemberList().get(0).getMemberCode());

        Running.signIn("u1003");
        // The new member finds the id among to-dos waiting to be received.
        UnFinishedTodoList list = Running.<UnFinishedTodoList>send(cb -> TodoRequest.Companion.getUnFinishedTodoList("0", "", cb)).getPayload();
        boolean waiting = false;
        for (VelvaLiaItemPojo p : list.getNeedReceiveTodoList()) waiting |= p.getTodoId().equals(id);
        assertTrue("the new member has it to receive", waiting);
    }

    @Test
    public void outsidersDeletedTodosAndStaleTokensAreRefused() throws Exception {
        Running.signIn("u1001");
        String id = create("Mine only " + System.nanoTime(), null);

        Running.signIn("u1003");
        // u1003 is no member of this to-do, so both calls answer status 1.
        assertEquals(1, Running.send(cb -> TodoRequest.Companion.changeTodoStatus(id, 2, cb)).getStatus());
        assertEquals(1, Running.send(cb -> TodoRequest.Companion.transferTodo(id, "u1003", "Carol", cb)).getStatus());

        Running.signIn("u1001");
        // The owner's delete succeeds; the fetch below then has to report a missing to-do.
        assertEquals(0, Running.send(cb -> TodoRequest.Companion.deleteTodo(id, cb)).getStatus());
        // A synchronized list, as it is filled by the callback and read by Running.await.
        List<String> notExist = Collections.synchronizedList(new ArrayList<>());
        // Only the last callback records anything; the wait ends once it has passed a message.
        TodoRepository.Companion.fetchTodoInfo(id, p -> Unit.INSTANCE, msg -> Unit.INSTANCE, msg -> {
            notExist.add(msg);
            return Unit.INSTANCE;
        });
        Running.await(() -> !notExist.isEmpty());

        Self stale = new Self();
        stale.setCode("u1001");
        stale.setToken("stale-token");
        // Saves a config whose token the server never issued, so the next request carries it.
        MyAppSetting.saveConfig(stale);
        // The wrong token makes the server answer -1.
        assertEquals(-1, Running.<VelvaLiaItemPojo>send(cb -> TodoRequest.Companion.getTodoInfo(id, cb)).getStatus());
        // Signs in again to restore a valid token.
        Running.signIn("u1001");
    }
}
