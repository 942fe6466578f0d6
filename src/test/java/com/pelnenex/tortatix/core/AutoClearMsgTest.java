/*
 * Stores two messages in one chat, one 200 days old and one 10 days old, and sets that chat's
 * clearing cycle to three months. It then starts AutoClearMsgManager and polls until the old
 * message is gone, and checks that the newer one is still there. ReceiveMessageTest's login, msg
 * and receive helpers open the per-user database and store the messages.
 */
package com.pelnenex.tortatix.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnenex.tortatix.config.AutoClearCycleSpSetting;
import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34: auto-clean removes a chat's messages older than its clearing cycle and keeps newer ones. */
@RunWith(RobolectricTestRunner.class)
public class AutoClearMsgTest {

    @Test
    public void messagesOlderThanTheCycleAreCleared() throws Exception {
        ReceiveMessageTest.login("u6006");
        long now = System.currentTimeMillis();
        // 200 days lies outside a three-month cycle and 10 days lies inside it, so only "old"
        // should be removed.
        ReceiveMessageTest.receive("u7007",
                ReceiveMessageTest.msg("old", "u7007", "u6006", String.valueOf(now - 200L * 24 * 3600 * 1000), "old one"),
                ReceiveMessageTest.msg("new", "u7007", "u6006", String.valueOf(now - 10L * 24 * 3600 * 1000), "new one"));
        ChatBizImpl chat = BizFactory.getBizImpl(ChatBizImpl.class);
        // Confirms the old message was stored before the clean-up, so its absence later comes from
        // the clean-up and not from receiving.
        assertNotNull(chat.queryChatMsg(false, "u7007", "old"));

        AutoClearCycleSpSetting.getInstance().setAutoClearCycle("u7007", AutoClearCycleSpSetting.AUTO_CLEAR_CYCLE_3_MONTH);
        AutoClearMsgManager.initAutoClearCodeList(true, "u7007");
        AutoClearMsgManager.start();
        // Tries up to 100 rounds of about 20 ms, roughly two seconds, and stops early once the old
        // message is gone.
        for (int i = 0; i < 100 && chat.queryChatMsg(false, "u7007", "old") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();  // the clean-up starts when the main thread is idle
            Thread.sleep(20);
        }
        assertNull(chat.queryChatMsg(false, "u7007", "old"));
        assertNotNull(chat.queryChatMsg(false, "u7007", "new"));
    }
}
