/*
 * Receives a text from a peer, then a withdraw command from the same peer naming it by msgid, and
 * reads the stored row back by chat and id. The checks show the row was turned in place into a
 * withdrawn notice: its type becomes withdraw and a withdraw time is set. The shown content no
 * longer holds the text, while the raw content still does.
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
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: a withdraw command replaces the stored message with the withdrawn notice. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMessageTest {

    @Test
    public void withdrawCommandReplacesStoredMessage() {
        login("u3101");
        receive("u3202", msg("w1", "u3202", "u3101", "1700000000", "secret"));

        // Same sender and receiver as the target message; the command's own id wd1 differs from
        // the id w1 it names.
        ChatMsg cmd = msg("wd1", "u3202", "u3101", "1700000100", null);
        cmd.setCate("cmd");
        cmd.getBody().setType("withdraw");
        cmd.getBody().setMsgid("w1");
        receive("u3202", cmd);

        ChatMsg stored = BizFactory.getBizImpl(ChatBizImpl.class).queryChatMsg(false, "u3202", "w1");
        assertEquals("withdraw", stored.getBody().getType());
        assertTrue(stored.getWithdrawTime() != 0);
        // The content is passed as the failure message, so if the text leaks the report shows what
        // was stored.
        assertFalse(stored.getBody().getContent(), stored.getBody().getContent().contains("secret"));
        assertEquals("secret", stored.getBody().getRawContent());
    }
}
