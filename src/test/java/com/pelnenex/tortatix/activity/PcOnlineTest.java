/*
 * Checks the icon that shows when another client is online. The test signs in u1001, logs into IM
 * through ImSdkManager and waits for RegistrationOk. It then builds MainActivity and finds the
 * ChatFragment's pc_img, which starts hidden. A second client logs in over HTTP with OkHttp and
 * opens a websocket as clientType=pc, after which the icon must show. Tapping the icon opens
 * ControlNotificationActi: its mute button must set the user's multi_dnd to "1" on the server, and
 * logging out the other client must hide the icon. Throughout, the phone stays logged in and
 * registered.
 */
package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.core.im.listener.ConnectState;
import com.pelnenex.tortatix.fragment.main.ChatFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import standin.Auth;
import standin.Running;
import standin.StandInServer;

/** PC online: a computer logs in beside Alice's phone; the phone mutes itself and logs the computer out. */
@RunWith(RobolectricTestRunner.class)
public class PcOnlineTest {

    /**
     * Logs IM out after each test so its connection does not carry into later tests in the same
     * JVM.
     */
    @After
    public void tearDown() {
        ImSdkManager.getInstance().logOut();
    }

    @Test
    public void aComputerBesideThePhoneShowsTheIconUntilThePhoneLogsItOut() throws Exception {
        StandInServer server = Running.server();
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1001");
        MyAppSetting.setHasLogined(app, true);
        ImSdkManager.getInstance().initSdkAndLogin();
        // The IM login completes asynchronously, so MainActivity is built only after registration
        // succeeds.
        Running.await(() -> ImSdkManager.getInstance().getConnectState() == ConnectState.RegistrationOk);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View[] pc = new View[1];
        // The ChatFragment's view may appear after setup. The test polls the fragment manager
        // until one has a view and keeps the last pc_img it found.
        Running.await(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatFragment && f.getView() != null) pc[0] = f.getView().findViewById(R.id.pc_img);
            }
            return pc[0] != null;
        });
        assertEquals(View.GONE, pc[0].getVisibility());

        // the PC client logs in with its own device and opens its IM socket
        FormBody form = new FormBody.Builder().add("phone", "13800000001").add("passwordHash", "encrypted")
                .add("deviceId", "alices-pc").add("useragent", "pc/1.0").build();
        OkHttpClient http = new OkHttpClient();
        String token;
        try (Response r = http.newCall(new Request.Builder()
                .url("http://" + server.hostAndPort() + "/core/tortatix-web/client/auth/password_login").post(form).build()).execute()) {
            // Reads payload.token from the JSON reply; try-with-resources closes the response.
            token = new JSONObject(r.body().string()).getJSONObject("payload").getString("token");
        }
        // The empty listener ignores every message. The socket only has to open with clientType=pc
        // and the token.
        http.newWebSocket(new Request.Builder().url("ws://" + server.hostAndPort()
                + "/core/wss-im?clientType=pc&userCode=u1001&token=" + token).build(), new WebSocketListener() {});
        Running.await(() -> pc[0].getVisibility() == View.VISIBLE);

        pc[0].performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<ControlNotificationActi> control = Robolectric.buildActivity(ControlNotificationActi.class, next).setup();
        control.get().findViewById(R.id.btn_stop_resume_notification).performClick();
        // Polls the server's own record for u1001 until multi_dnd reads "1".
        Running.await(() -> "1".equals(server.part(Auth.class).self(server.users.get("u1001")).get("multi_dnd")));
        control.get().findViewById(R.id.but_log_out_other_client).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content).getParent()).performClick();
        Running.await(() -> pc[0].getVisibility() == View.GONE);

        // the phone stays logged in
        assertTrue(control.get().isFinishing());
        assertTrue(MyAppSetting.getHasLogined(app));
        // Logging the computer out must leave the phone's own IM registration in place.
        assertEquals(ConnectState.RegistrationOk, ImSdkManager.getInstance().getConnectState());
        control.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
