/*
 * Runs against the server from Running.server(). Two accounts are signed in, the IM SDK logs in,
 * and the test waits for RegistrationOk. It then posts a message as the other account to the
 * entrance's send_msg endpoint and waits until that message appears in the local chat store.
 * tearDown logs the SDK out, so the connection does not last into later tests.
 */
package com.pelnenex.tortatix.core.im;

import static org.junit.Assert.assertEquals;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.listener.ConnectState;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Running;
import standin.StandInServer;

/** A message reaches an open IM connection at once and is stored in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ImReceiveTest {

    @After
    public void tearDown() {
        ImSdkManager.getInstance().logOut();
    }

    @Test
    public void messageFromAnotherAccountArrivesOverTheOpenConnection() throws Exception {
        StandInServer server = Running.server();
        Running.signIn("u1001");
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(MyAppApplication.getContext(), true);
        ImSdkManager.getInstance().initSdkAndLogin();
        // The message is sent only once the connection is registered, so it has to come over this
        // open connection.
        Running.await(() -> ImSdkManager.getInstance().getConnectState() == ConnectState.RegistrationOk);

        // Alice, on her own device, sends to Bob through the entrance
        String id = "ws" + System.nanoTime();
        JSONObject msg = new JSONObject().put("msgId", id).put("cate", "msg").put("senderCode", "u1001")
                .put("senderName", "Alice").put("receiverCode", "u1002").put("receiverName", "Bob")
                .put("body", new JSONObject().put("type", "txt").put("content", "over the socket"));
        // Signs in to the endpoint as the sender "u1001" with its token and carries the message
        // JSON as data.
        FormBody form = new FormBody.Builder().add("code", "u1001").add("token", "token-u1001")
                .add("data", msg.toString()).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + server.hostAndPort() + "/core/tortatix_entrance/client/send_msg").post(form).build()).execute()) {
            // Status 0 only means the server took the message; arrival on this device is checked
            // below.
            assertEquals(0, new JSONObject(r.body().string()).getInt("status"));
        }

        ChatBizImpl chats = BizFactory.getBizImpl(ChatBizImpl.class);
        // The message is looked up under the sender's code, the other party of this one-to-one
        // chat.
        Running.await(() -> chats.queryChatMsg(false, "u1001", id) != null);
        ChatMsg got = chats.queryChatMsg(false, "u1001", id);
        assertEquals("over the socket", got.getBody().getContent());
        assertEquals("u1001", got.getScode());
    }
}
