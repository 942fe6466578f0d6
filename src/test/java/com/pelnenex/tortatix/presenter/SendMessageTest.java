package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.retorfit.request.PushRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Sending a chat message as the chat page does, and receiving it (and its withdrawal) by the pull on the other account. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {

    private static ChatBizImpl chats() {
        return BizFactory.getBizImpl(ChatBizImpl.class);
    }

    /** As the chat page: the presenter builds, saves and sends; waits until the server took it. */
    static ChatMsg send(String to, String toName, String group, String text) throws Exception {
        new ChatroomPresenter(null).sendTxtMsg(to, toName, group, 0, text, false, false, null, null, 0);
        AtomicReference<ChatMsg> sent = new AtomicReference<>();
        Running.await(() -> {
            ChatMsg last = chats().queryLastChatMsgOrderByTime(group != null, group != null ? group : to);
            if (last != null && text.equals(last.getBody().getContent()) && last.getSendState() == 1) sent.set(last);
            return sent.get() != null;
        });
        return sent.get();
    }

    /** As on a return to the foreground: the pull of what came while away, waited for until its cursor is kept. */
    static ChatMsg pull(boolean group, String room, String id, String cate) throws Exception {
        Context app = MyAppApplication.getContext();
        MyAppSetting.setHasLogined(app, true);
        String cursor = MyAppSetting.getSequence(app);
        // the tests switch accounts at once, which may cut the last pull short and leave the handler busy
        OfflineMsgRequestHandler.getInstance().resetRequestStateData();
        OfflineMsgRequestHandler.getInstance().doGetPushData(app);
        Running.await(() -> !cursor.equals(MyAppSetting.getSequence(app)));
        ChatMsg got = chats().queryChatMsg(group, room, id);
        assertEquals(cate, got.getCate());
        return got;
    }

    @Test
    public void messageReachesThePeerAndItsWithdrawalFollows() throws Exception {
        Running.signIn("u1002");
        Running.signIn("u1001");
        String text = "hello Bob " + System.nanoTime();
        ChatMsg sent = send("u1002", "Bob", null, text);

        Running.signIn("u1002");
        ChatMsg got = pull(false, "u1001", sent.getId(), "msg");
        assertEquals(text, got.getBody().getContent());
        assertEquals("u1001", got.getScode());
        assertEquals("u1002", got.getRcode());

        Running.signIn("u1001");
        assertEquals(0, Running.send(cb -> PushRequest.withdrawMessage(sent.getId(), false, "u1002", null, cb)).getStatus());

        Running.signIn("u1002");
        ChatMsg withdrawn = pull(false, "u1001", sent.getId(), "cmd");
        assertEquals("withdraw", withdrawn.getBody().getType());
        assertEquals(text, withdrawn.getBody().getRawContent());
    }

    @Test
    public void groupMessageReachesEveryMember() throws Exception {
        Running.signIn("u1003");
        Running.signIn("u1001");
        String text = "hello all " + System.nanoTime();
        ChatMsg sent = send(null, null, "g5001", text);

        Running.signIn("u1003");
        ChatMsg got = pull(true, "g5001", sent.getId(), "msg");
        assertEquals(text, got.getBody().getContent());
        assertEquals("u1001", got.getScode());
    }

    @Test
    public void groupOwnerWithdrawsAMembersMessageAndAMemberMayNot() throws Exception {
        Running.signIn("u1002");
        Running.signIn("u1003");
        String text = "oops " + System.nanoTime();
        ChatMsg sent = send(null, null, "g5001", text);
        Running.signIn("u1002");
        pull(true, "g5001", sent.getId(), "msg");
        assertEquals(1, Running.send(cb -> PushRequest.withdrawMessage(sent.getId(), true, "g5001", null, cb)).getStatus());

        Running.signIn("u1001");  // the group's owner
        assertEquals(0, Running.send(cb -> PushRequest.withdrawMessage(sent.getId(), true, "g5001", null, cb)).getStatus());
        Running.signIn("u1002");
        ChatMsg withdrawn = pull(true, "g5001", sent.getId(), "cmd");
        assertEquals(text, withdrawn.getBody().getRawContent());
    }

    @Test
    public void aMessageGivenUpAfterItsResendsIsNoLongerSending() throws Exception {
        Running.signIn("u1001");
        // as the chat page sends (with resend) to a contact the server no longer knows: every try is refused
        new ChatroomPresenter(null).sendTxtMsg("u1009", "Gone", null, 0, "anyone there?", true, false, null, null, 0);
        AtomicReference<ChatMsg> failed = new AtomicReference<>();
        Running.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the resend delays (2 s, 8 s)
            failed.set(chats().queryLastChatMsgOrderByTime(false, "u1009"));
            return failed.get() != null && failed.get().getSendState() == 3;
        });
        assertFalse(ChatMsgManager.getInstance().isMsgSending(failed.get().getId()));
    }
}
