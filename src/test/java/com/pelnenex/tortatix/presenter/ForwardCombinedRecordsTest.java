package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 23: several messages forwarded as one combined record, and the records page reading it back. */
@RunWith(RobolectricTestRunner.class)
public class ForwardCombinedRecordsTest {

    @Test
    public void combinedRecordIsBuiltAndReadBackByTheRecordsPage() throws Exception {
        ReceiveMessageTest.login("u4001");
        List<ChatMsg> picked = new ArrayList<>(Arrays.asList(
                ReceiveMessageTest.msg("f1", "u4002", "u4001", "1700000000", "first"),
                ReceiveMessageTest.msg("f2", "u4001", "u4002", "1700000060", "second")));

        // as ChatroomPresenter does for "merge and forward" (title 22), before the chain sends it
        ChatMsg record = ChatMsgBuilder.buildHistoryChatMsg("", "", "", picked, false);
        assertNotNull(record);
        assertEquals("history", record.getBody().getType());
        assertEquals("u4001", record.getScode());
        String preview = record.getBody().getContent();
        assertTrue(preview, preview.contains("first") && preview.contains("second") && preview.contains("\n"));

        final String[] title = new String[1];
        final List<List<ChatMsg>> got = new ArrayList<>();
        ChatRecordsPresenter presenter = new ChatRecordsPresenter(new ChatRecordsPresenter.ChatRecordsView() {
            public void getChatRecordsFailed() { got.add(null); }
            public void getChatRecordsSuccess(List<ChatMsg> list) { got.add(list); }
            public Context getContext() { return MyAppApplication.getContext(); }
            public void getTitleSuccess(String t) { title[0] = t; }
            public void showLoadingView(boolean show) { }
        }, 0, null);
        presenter.getDataFromChatMsg(record, "u4002");
        for (long end = System.currentTimeMillis() + 5000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(title[0]);
        assertTrue(title[0], title[0].contains("u4002") && title[0].contains("u4001"));
        List<ChatMsg> records = got.get(0);
        assertNotNull("records page failed to read the combined record", records);
        assertEquals(2, records.size());
        assertEquals("f1", records.get(0).getId());
        assertEquals("first", records.get(0).getBody().getContent());
        assertEquals("u4002", records.get(0).getScode());
        assertEquals("second", records.get(1).getBody().getContent());
        assertTrue(records.get(1).isHistoryMsg());
    }
}
