/*
 * Covers forwarding from the chat page in three cases. Two picked messages are built into one
 * combined history record, which ChatRecordsPresenter parses back. The forward dialog names the
 * recent chat tapped in SelectUserActivity. In a batch forward, a file message that fails to build
 * must not stop the text message after it. Tests log in through ReceiveMessageTest helpers or
 * Running.signIn and wait by polling, idling the Robolectric main looper so callbacks posted to it
 * run.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Running;

/** Job 23: several messages forwarded as one combined record, the records page reading it back, and the forward dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForwardCombinedRecordsTest {

    @Test
    public void combinedRecordIsBuiltAndReadBackByTheRecordsPage() throws Exception {
        ReceiveMessageTest.login("u4001");
        // Two messages going opposite ways between u4001 and u4002, the second with the later
        // timestamp, so the record holds both senders in order.
        List<ChatMsg> picked = new ArrayList<>(Arrays.asList(
                ReceiveMessageTest.msg("f1", "u4002", "u4001", "1700000000", "first"),
                ReceiveMessageTest.msg("f2", "u4001", "u4002", "1700000060", "second")));

        // as ChatroomPresenter does for "merge and forward" (title 22), before the chain sends it
        ChatMsg record = ChatMsgBuilder.buildHistoryChatMsg("", "", "", picked, false);
        // The record has type "history" and is sent by the logged-in user. Its preview text
        // contains both picked contents on separate lines.
        assertNotNull(record);
        assertEquals("history", record.getBody().getType());
        assertEquals("u4001", record.getScode());
        String preview = record.getBody().getContent();
        assertTrue(preview, preview.contains("first") && preview.contains("second") && preview.contains("\n"));

        // The title is kept in an array so the anonymous view can assign it. got receives either
        // the list or a null on failure, so a non-empty got ends the wait either way.
        final String[] title = new String[1];
        final List<List<ChatMsg>> got = new ArrayList<>();
        ChatRecordsPresenter presenter = new ChatRecordsPresenter(new ChatRecordsPresenter.ChatRecordsView() {
            public void getChatRecordsFailed() { got.add(null); }
            public void getChatRecordsSuccess(List<ChatMsg> list) { got.add(list); }
            public Context getContext() { return MyAppApplication.getContext(); }
            public void getTitleSuccess(String t) { title[0] = t; }
            public void showLoadingView(boolean show) { }
        }, 0, null);
        // The second argument is the other party, u4002, which appears in the title together with
        // the logged-in u4001.
        presenter.getDataFromChatMsg(record, "u4002");
        // Polls for up to 5 s, idling the main looper every 10 ms so results posted there are
        // delivered.
        for (long end = System.currentTimeMillis() + 5000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(title[0]);
        assertTrue(title[0], title[0].contains("u4002") && title[0].contains("u4001"));
        List<ChatMsg> records = got.get(0);
        assertNotNull("records page failed to read the combined record", records);
        // The picked order is kept: the first entry keeps its id, content and sender, and the
        // second is flagged as a history message.
        assertEquals(2, records.size());
        assertEquals("f1", records.get(0).getId());
        assertEquals("first", records.get(0).getBody().getContent());
        assertEquals("u4002", records.get(0).getScode());
        assertEquals("second", records.get(1).getBody().getContent());
        assertTrue(records.get(1).isHistoryMsg());
    }

    @Test
    public void forwardDialogNamesTheRecentChatPicked() throws Exception {
        ReceiveMessageTest.login("u4001");
        ChatMsg got = ReceiveMessageTest.msg("f3", "u4002", "u4001", "1700000000", "pass it on");
        // Received from u4002 first, so a recent chat with u4002 exists for the picker to list.
        ReceiveMessageTest.receive("u4002", got);
        User dave = new User();
        dave.setCode("u4002");
        dave.setUsername("dave");
        BizFactory.getBizImpl(UserBizImpl.class).saveFriend(Collections.singletonList(dave));  // as the friends list stores him

        // A plain Activity serves as the starting context; the intent it starts next is used to
        // launch the picker.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new ChatroomPresenter(null).transpondGotoSelectUserActivity(chat, got);  // the chat page's "forward"
        Activity picker = Robolectric.buildActivity(SelectUserActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView recent = picker.findViewById(R.id.lv_select_user_recent_msg_list);
        Running.await(() -> recent.getAdapter() != null && !recent.getAdapter().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // a tap this soon counts as a double tap
        // Clicks the contact area of the first row in the recent-chats list.
        recent.getAdapter().getView(0, null, recent).findViewById(R.id.ll_contact).performClick();
        Running.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView to = ShadowDialog.getLatestDialog().findViewById(R.id.txt_sender_name);
        // The dialog's recipient line is send_to_message formatted with the stored username
        // "dave", so the name comes from the saved friend and not from the code.
        assertEquals(picker.getString(R.string.send_to_message, "dave"), to.getText().toString());
    }

    @Test
    public void aForwardedMessageThatFailsToBuildDoesNotHoldBackTheOnesAfterIt() throws Exception {
        Running.signIn("u1001");
        // a file the server never got, whose local copy has since been removed: its build fails, after the text's
        ChatMsg file = ReceiveMessageTest.msg("f4", "u1001", "u1003", "1700000000", null);
        file.getBody().setType("file");
        // Points at a cache path that is never written, so no local copy of the file exists.
        file.getBody().setFilePath(new File(MyAppApplication.getContext().getCacheDir(), "removed.pdf").getAbsolutePath());
        // nanoTime makes the text unique, so an older message with the same body cannot satisfy
        // the wait.
        String text = "read this too " + System.nanoTime();
        ChatMsg after = ReceiveMessageTest.msg("f5", "u1003", "u1001", "1700000060", text);
        DaoFactory.getDaoImpl(UserDaoImpl.class).createUserTable();  // as the chat list does after a login
        // Friends are fetched from the server through Running.send and stored, so u1002 can be
        // read back below as a User.
        new UserListPresenter(null).dealGetFriendsFromNet(Running.send(FriendRequest::getFriends));  // contacts stored
        // u1002 must be among the stored contacts; get(0) throws if the query returns nothing.
        User bob = BizFactory.getBizImpl(UserBizImpl.class).queryUserListByCodeList(Collections.singletonList("u1002")).get(0);

        // as the picker's "send" forwards the picked messages one by one (with resend, no note)
        new ChatroomPresenter(null).transpondMsg(new ArrayList<>(Collections.singletonList(bob)),
                Arrays.asList(file, after), null, true, null, 0, 0);
        // Passes only when the last message in the u1002 chat is the text, with send state 1, the
        // same state SendMessageTest.send waits for, even though the file forwarded before it
        // failed.
        Running.await(() -> {
            ChatMsg last = BizFactory.getBizImpl(ChatBizImpl.class).queryLastChatMsgOrderByTime(false, "u1002");
            return last != null && text.equals(last.getBody().getContent()) && last.getSendState() == 1;
        });
    }
}
