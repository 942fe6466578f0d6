package com.pelnenex.tortatix.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.listener.ConnectState;
import com.pelnenex.tortatix.repository.LoginRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Running;
import standin.StandInServer;

/** Session expiry / kick-off: a login of the same account on another device ends the session open here. */
@RunWith(RobolectricTestRunner.class)
public class KickOffTest {

    @After
    public void tearDown() {
        ImSdkManager.getInstance().logOut();
    }

    @Test
    public void aLoginOnAnotherDeviceKicksTheOpenSessionOff() throws Exception {
        StandInServer server = Running.server();
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1001");  // this device's database and memory hold Alice's account
        AtomicBoolean in = new AtomicBoolean();
        // Alice (a password is set for her) logs in here and the IM connection opens
        LoginRepository.INSTANCE.requestPswLogin("13800000001", "abcd1234", self -> { in.set(true); return Unit.INSTANCE; },
                (status, msg) -> { throw new AssertionError(msg); }, msg -> { throw new AssertionError(msg); });
        Running.await(in::get);
        ImSdkManager.getInstance().initSdkAndLogin();
        Running.await(() -> ImSdkManager.getInstance().getConnectState() == ConnectState.RegistrationOk);

        // then on her other phone
        FormBody form = new FormBody.Builder().add("phone", "13800000001").add("passwordHash", "encrypted")
                .add("deviceId", "alices-other-phone").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + server.hostAndPort() + "/core/tortatix-web/client/auth/password_login").post(form).build()).execute()) {
            assertEquals(0, new JSONObject(r.body().string()).getInt("status"));
        }

        // the app takes the kick-off (HXImSdk.onKickOff): the session here is logged out
        Running.await(() -> !MyAppSetting.getHasLogined(app));
        assertFalse(MyAppSetting.getHasLogined(app));
    }
}
