/*
 * Builds a command-category message of type syncpintop whose app data names a chat room, its type,
 * a pin flag and a pin time. It hands the message straight to SyncPinTopCmdConsumer.processMsg,
 * then checks the pin-top table for that chat room. The test does not assume the row exists when
 * processMsg returns, so it polls, driving the main looper between queries, and finally expects
 * status 1.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd;

import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.login;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo;
import com.pelnenex.tortatix.database.dao.impl.pintop.PinTopDaoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 32: a syncpintop command pushed by the server pins the chat locally. */
@RunWith(RobolectricTestRunner.class)
public class PinChatTest {

    @Test
    public void syncPinTopCommandPinsChat() throws Exception {
        login("u5101");
        // Sender and receiver are both the signed-in code u5101, and the content stays null since
        // the payload travels in the app data set below.
        ChatMsg cmd = msg("p1", "u5101", "u5101", "1700000000", null);
        cmd.setCate("cmd");
        cmd.getBody().setType("syncpintop");
        Map<String, Object> data = new HashMap<>();
        data.put("chatroom_id", "u5202");
        data.put("chatroom_type", 1);
        data.put("is_pin_top", 1);
        // pin_time is in milliseconds: 1700000000000 is the message's seconds timestamp
        // "1700000000" times 1000.
        data.put("pin_time", 1700000000000L);
        cmd.getBody().setAppData(data);

        // Called directly on the consumer with a null first argument and 0, not through a receive
        // helper, so only this consumer's handling runs.
        new SyncPinTopCmdConsumer(null, 0).processMsg(cmd);

        PinTopDaoImpl dao = BizFactory.getBizImpl(PinTopDaoImpl.class);
        PinTopInfo info = null;
        // Up to 50 rounds, each advancing the main looper's clock by 3 seconds and running what
        // falls due, then querying; a miss sleeps 50 ms. A found row ends the loop early, and on
        // timeout info stays null for assertNotNull.
        for (int i = 0; i < 50 && info == null; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            info = dao.query("u5202", 1);
            if (info == null) Thread.sleep(50);
        }
        assertNotNull(info);
        // Status 1 matches the is_pin_top value of 1 sent in the command.
        assertEquals(1, info.getStatus());
    }
}
