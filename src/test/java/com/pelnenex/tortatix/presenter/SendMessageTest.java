/*
 * Tests one-to-one and group messaging between seeded accounts. send posts a text through
 * ChatroomPresenter the way the chat page does, then polls the local database until the message is
 * stored with send state 1. pull runs the offline-message fetch for the account now signed in and
 * waits until the stored sequence cursor changes. Tests alternate Running.signIn calls so one
 * account sends and another pulls; each send or pull acts for whichever account signed in last.
 * Further cases cover who may withdraw a group message, giving up after resends, and an @-mention
 * of a nickname containing '$'.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.chat.ChatActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.manager.RemindUserInfoManager;
import com.pelnenex.tortatix.presenter.chat.ChatHistoryPresenter;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.retorfit.request.UserRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Sending a chat message as the chat page does, and receiving it (and its withdrawal) by the pull on the other account. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {

    /**
     * Shortcut to the chat storage used to read back sent and received messages.
     */
    private static ChatBizImpl chats() {
        return BizFactory.getBizImpl(ChatBizImpl.class);
    }

    /** As the chat page: the presenter builds, saves and sends; waits until the server took it. */
    static ChatMsg send(String to, String toName, String group, String text) throws Exception {
        // A plain text send; the sixth argument is false here, whereas the give-up test passes
        // true with resend.
        new ChatroomPresenter(null).sendTxtMsg(to, toName, group, 0, text, false, false, null, null, 0);
        AtomicReference<ChatMsg> sent = new AtomicReference<>();
        Running.await(() -> {
            // A group message is looked up in the group's chat, a private one in the peer's chat.
            // For example, send(null, null, "g5001", t) queries (true, "g5001").
            ChatMsg last = chats().queryLastChatMsgOrderByTime(group != null, group != null ? group : to);
            // Matching the exact text keeps an earlier last message from counting; the message is
            // returned only once its send state is 1.
            if (last != null && text.equals(last.getBody().getContent()) && last.getSendState() == 1) sent.set(last);
            return sent.get() != null;
        });
        return sent.get();
    }

    /** As on a return to the foreground: the pull of what came while away, waited for until its cursor is kept. */
    static ChatMsg pull(boolean group, String room, String id, String cate) throws Exception {
        Context app = MyAppApplication.getContext();
        MyAppSetting.setHasLogined(app, true);
        // The cursor before the pull. The wait below needs it to change, so each call is made
        // after something new was sent to this account.
        String cursor = MyAppSetting.getSequence(app);
        // the tests switch accounts at once, which may cut the last pull short and leave the handler busy
        OfflineMsgRequestHandler.getInstance().resetRequestStateData();
        OfflineMsgRequestHandler.getInstance().doGetPushData(app);
        Running.await(() -> !cursor.equals(MyAppSetting.getSequence(app)));
        // Looked up by chat and id. cate tells an ordinary message ("msg") from a command ("cmd")
        // such as a withdrawal, which is stored under the same id.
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
        // The withdrawal arrives as a command stored under the original id, with the withdrawn
        // text kept as raw content.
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
        // Pulled by u1003, another member of g5001, which confirms delivery beyond the sender.
        ChatMsg got = pull(true, "g5001", sent.getId(), "msg");
        assertEquals(text, got.getBody().getContent());
        assertEquals("u1001", got.getScode());
    }

    @Test
    public void groupOwnerWithdrawsAMembersMessageAndAMemberMayNot() throws Exception {
        Running.signIn("u1002");
        // u1003 sends this time, so the later withdraw by u1002 comes from a member who is not the
        // sender.
        Running.signIn("u1003");
        String text = "oops " + System.nanoTime();
        ChatMsg sent = send(null, null, "g5001", text);
        Running.signIn("u1002");
        pull(true, "g5001", sent.getId(), "msg");
        // u1002 is answered with status 1, while the owner's identical request below gets 0.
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
            // Done once the stored message reaches send state 3; each try advances the looper by
            // one second, so the resend delays pass.
            return failed.get() != null && failed.get().getSendState() == 3;
        });
        // ChatMsgManager must no longer report the message as sending once it has been given up.
        assertFalse(ChatMsgManager.getInstance().isMsgSending(failed.get().getId()));
    }

    @Test
    public void groupMessageMentioningANicknameWithADollarShowsInTheHistory() throws Exception {
        Running.signIn("u1002");
        // Gives u1002 a nickname containing '$', which the mention text must keep literally.
        assertEquals(0, Running.send(cb -> UserRequest.createChangeNickname("u1002", "Bob $ave", cb)).getStatus());
        Running.signIn("u1001");
        DaoFactory.getDaoImpl(UserDaoImpl.class).createUserTable();  // as the chat list does after a login
        new UserListPresenter(null).dealGetFriendsFromNet(Running.send(FriendRequest::getFriends)); // contacts stored
        RemindUserInfoManager.addUser("bob", null, "u1002");  // as the chat page when Bob is picked to be @-mentioned
        String rest = "lunch? " + System.nanoTime();
        // The body starts with an @-mention of the name registered with RemindUserInfoManager just
        // above.
        ChatMsg sent = send(null, null, "g5001", "@bob " + rest);

        // as the group chat page opens: the latest page of the history
        List<ChatMsg> shown = new ArrayList<>();
        AtomicBoolean loaded = new AtomicBoolean();
        new ChatHistoryPresenter(new ChatHistoryPresenter.ChatHistoryView() {
            public void showHistoryChatMsg(List<ChatMsg> result) {
                if (result != null) shown.addAll(result);
                loaded.set(true);
            }
            public void showHistoryChatMsgLoadMore(List<ChatMsg> list, boolean isOldMsg) { }
            public void showHistoryChatMsgClickJumpToUnreadNum(List<ChatMsg> list) { }
            public void showSearchMsgInMiddle(List<ChatMsg> list, int index) { }
        }).getChatMsgHistory(true, "g5001", ChatActivity.CHAT_MSG_HIS_PAGE_SIZE, true, true);
        Running.await(loaded::get);

        String content = null;
        for (ChatMsg m : shown) if (sent.getId().equals(m.getId())) content = m.getBody().getContent();
        // The history shows the mention expanded with the nickname in parentheses, so "@bob lunch?
        // 123" becomes "@bob(Bob $ave) lunch? 123", with the '$' kept as plain text.
        assertEquals("@bob(Bob $ave) " + rest, content);
    }
}
