package com.pelnenex.tortatix.activity.chat.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.msg.AppData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: a reply built while a message is quoted carries the quoted sender and text; the quote goes with one message only. */
@RunWith(RobolectricTestRunner.class)
public class QuoteReplyTest {

    @Test
    public void replyCarriesQuotedSenderAndTextThenQuoteIsCleared() throws Exception {
        ReceiveMessageTest.login("u3001");
        ChatMsg quoted = ReceiveMessageTest.msg("q1", "u3002", "u3001", "1700000000", "see you at 5");
        quoted.setSname("Bob");

        // what ChatActivity does: a long-press "quote" picks the message, sending reads and clears it
        ReferenceMsgModule module = new ReferenceMsgModule();
        module.onClickReference(quoted);
        assertEquals("Bob:see you at 5", module.getReferenceContent());
        ChatMsg ref = module.getReferenceMsg();
        module.cleanReference();
        assertNull(module.getReferenceMsg());

        ChatMsg reply = ChatMsgBuilder.buildTxtChatMsg("u3002", "Bob", null, 0, "ok", ref, null);
        assertEquals("u3001", reply.getScode());
        assertEquals("ok", reply.getBody().getContent());
        JSONObject refJson = new JSONObject(AppData.getRefMsg(reply.getBody().getAppData()));
        assertEquals("q1", refJson.getString("id"));
        assertEquals("u3002", refJson.getString("senderCode"));
        assertEquals("Bob", refJson.getString("senderName"));
        assertEquals("txt", refJson.getString("type"));
        assertEquals("see you at 5", ReferenceMsgModule.getReferenceMsgTitle(refJson.toString()));

        // the next message, sent with nothing quoted, carries no quote
        ChatMsg next = ChatMsgBuilder.buildTxtChatMsg("u3002", "Bob", null, 0, "bye", module.getReferenceMsg(), null);
        assertNull(next.getBody().getAppData());
    }
}
