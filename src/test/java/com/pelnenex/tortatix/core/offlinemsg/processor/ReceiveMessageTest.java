/*
 * Covers the receiving of chat messages: OfflineChatroomMsgProcessor for pulled batches and
 * OnlineChatroomMsgProcessor for messages handed over live. Its public static helpers msg, receive
 * and login are also used by other tests: they build text messages, store them for one remote
 * code, and switch to a fresh per-user database. Each test starts from login("u1001").
 */
package com.pelnenex.tortatix.core.offlinemsg.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.manager.MemoryMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import standin.Running;

/** Jobs 13/14: a pulled chat message is stored in the user's database and updates the recent-chat list. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMessageTest {

    /**
     * Builds a plain text message with the sender's code as its name; timeval is a string of
     * seconds, stored in milliseconds (1700000000 becomes 1700000000000, as asserted below).
     */
    public static ChatMsg msg(String id, String from, String to, String timeval, String text) {
        ChatMsg m = new ChatMsg();
        m.setId(id);
        m.setCate("msg");
        m.setScode(from);
        m.setSname(from);
        m.setRcode(to);
        m.setTimeval(timeval);
        ChatMsg.Body body = new ChatMsg.Body();
        body.setType("txt");
        body.setContent(text);
        m.setBody(body);
        return m;
    }

    public static void receive(String remoteCode, ChatMsg... msgs) {
        // Keyed by id and kept in argument order; a repeated id keeps the last message at the
        // first one's position.
        LinkedHashMap<String, ChatMsg> map = new LinkedHashMap<>();
        for (ChatMsg m : msgs) map.put(m.getId(), m);
        // The database is read right after this returns, so the callers rely on handleMsg having
        // stored the batch by then.
        new OfflineChatroomMsgProcessor(remoteCode, map, new AtomicInteger(), new AtomicInteger(), 1).handleMsg();
    }

    public static void login(String code) {
        Running.reset();
        // as after login: the code picks the per-user database file
        if (DBManager.isInstanciated()) DBManager.getInstance().closeDatabase();
        MyAppSetting.setCode(code);
        MemoryMgr.getInstance().setSelfCode(code);
        // Opening the database proves the new code's file can be created; its name is "tortatix" +
        // code + ".db", e.g. "tortatixu1001.db".
        assertNotNull(DBManager.getInstance().getSQLiteDB());
        assertEquals("tortatix" + code + ".db", DBManager.getInstance().getDatabaseFileName());
    }

    @Before
    public void setUp() {
        login("u1001");
    }

    @Test
    public void receivedMessageIsStoredAndShownInRecentChats() {
        receive("u2002", msg("m1", "u2002", "u1001", "1700000000", "hello\r\nthere"));

        ChatMsg stored = BizFactory.getBizImpl(ChatBizImpl.class).queryChatMsg(false, "u2002", "m1");
        // The carriage return in "\r\n" is stored as a second line feed.
        assertEquals("hello\n\nthere", stored.getBody().getContent());
        assertEquals(1700000000000L, stored.getTime());
        RecentMsg recent = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsg("u2002");
        // One received message gives one unread count.
        assertEquals(1, recent.getUnReadMsgCount());
        assertEquals(1700000000000L, recent.getTime());
        assertTrue(recent.getContent(), recent.getContent().contains("hello"));

        // a message that arrives late but is older stays in the chat without replacing the last one
        receive("u2002", msg("m0", "u2002", "u1001", "1600000000", "older"));
        // The older message is still stored and can be found by its id.
        assertEquals("older", BizFactory.getBizImpl(ChatBizImpl.class).queryChatMsg(false, "u2002", "m0").getBody().getContent());
        recent = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsg("u2002");
        assertEquals(1700000000000L, recent.getTime());
        assertTrue(recent.getContent(), recent.getContent().contains("hello"));
    }

    /** A message that arrives online (sourceType 0, as the IM connection hands it over) is announced once. */
    @Test
    public void onlineMessageIsAnnouncedOnce() throws Exception {
        Counter counter = new Counter();
        EventBus.getDefault().register(counter);
        try {
            new OnlineChatroomMsgProcessor(0, false).handleMsg(msg("m2", "u2003", "u1001", "1700000000", "hi"));
            // Used as a barrier: get() returns once the empty task has run, and the test relies on
            // the executor having finished the earlier handling first.
            ChatroomMsgProcessor.Companion.getOnlineMsgSingleExecutor().submit(() -> { }).get(); // handling done
        } finally {
            EventBus.getDefault().unregister(counter);
        }
        assertNotNull(BizFactory.getBizImpl(ChatBizImpl.class).queryChatMsg(false, "u2003", "m2"));
        // Exactly one EBReceiveMsg was posted while the counter was registered.
        assertEquals(1, counter.received.get());
    }

    /**
     * Public static class with a public onEvent, so EventBus can find and call it; the count is
     * atomic because events may be posted from the executor's thread.
     */
    public static class Counter {
        final AtomicInteger received = new AtomicInteger();

        public void onEvent(EBReceiveMsg event) {
            received.incrementAndGet();
        }
    }
}
