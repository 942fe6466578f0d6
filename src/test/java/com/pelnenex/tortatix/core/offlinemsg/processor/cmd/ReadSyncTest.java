/*
 * Replays commands that the user's own account sends to itself and checks the local read state
 * that follows. The first case receives one text so the peer's recent row shows one unread, then
 * receives a syncread command naming the peer and a millisecond time, and expects zero unread. The
 * second case signs out and in again between the message and a view command naming that message by
 * id, and expects its unread flag to turn false.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd;

import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.login;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.msg;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: a syncread command (chat read on another device) clears the chat's unread count. */
@RunWith(RobolectricTestRunner.class)
public class ReadSyncTest {

    @Test
    public void syncReadCommandClearsUnreadCount() {
        login("u4101");
        receive("u4202", msg("r1", "u4202", "u4101", "1700000000", "hi"));
        RecentMsgBizImpl recentBiz = BizFactory.getBizImpl(RecentMsgBizImpl.class);
        // Checks the precondition: without exactly one unread first, the later zero would prove
        // nothing.
        assertEquals(1, recentBiz.queryRecentMsg("u4202").getUnReadMsgCount());

        ChatMsg cmd = msg("sr1", "u4101", "u4101", "1700000100", null);
        cmd.setCate("cmd");
        cmd.getBody().setType("syncread");
        cmd.getBody().setOriginscode("u4202");
        // 1700000000000 is the first message's timestamp "1700000000" in milliseconds.
        cmd.getBody().setOrigintimeval(1700000000000L);
        // Received under the peer's code like the text message, although the command's sender and
        // receiver are both the user.
        receive("u4202", cmd);

        assertEquals(0, recentBiz.queryRecentMsg("u4202").getUnReadMsgCount());
    }

    /** A view command (one message read on another device) marks that message read here. */
    @Test
    public void viewCommandMarksMessageRead() {
        login("u4301");
        receive("u4402", msg("v0", "u4402", "u4301", "1700000000", "hi"));
        ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        // A freshly received message starts unread, which gives the final assertFalse something to
        // change.
        assertTrue(chatBiz.queryChatMsg(false, "u4402", "v0").isUnRead());
        // a later session: logout and login again, so the message is read from the database
        ExitLoginClearManager.getInstance().clear();
        login("u4301");

        ChatMsg cmd = msg("vw1", "u4301", "u4301", "1700000100", null);
        cmd.setCate("cmd");
        cmd.getBody().setType("view");
        cmd.getBody().setOriginscode("u4402");
        // Msgid names the message received as v0 and originscode names its chat, so together they
        // point at one stored message.
        cmd.getBody().setMsgid("v0");
        receive("u4402", cmd);

        assertFalse(chatBiz.queryChatMsg(false, "u4402", "v0").isUnRead());
    }
}
