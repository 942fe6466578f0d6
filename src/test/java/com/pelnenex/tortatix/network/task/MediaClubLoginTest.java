/*
 * Points the app's HTTP client at the server Running.server() starts, signs a seeded user in, and
 * runs the media-club token step followed by a user-info fetch, which signIn asserts finished. The
 * tests then cover several cases: the token and user info themselves, and a request with a bad
 * token that starts the login page without answering. They also check that a download of a missing
 * file reports 404 and keeps the target, that a task handed to createToken runs again, and that a
 * cache-first request with nothing cached reaches the server.
 */
package com.pelnenex.tortatix.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.core.network.HttpClientHolder;
import com.core.network.NetworkConfig;
import com.core.network.callback.ResponseCallback;
import com.pelnenex.tortatix.network.DailyExceptionTransformImpl;
import com.pelnenex.tortatix.network.DailyLazyClientLoader;
import com.pelnenex.tortatix.network.DailyParseResponse;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.pelnenex.tortatix.network.compatible.ApiDownloadTask;
import com.velrofen.bean.MediaClubUserInfoBean;
import com.velrofen.bean.UserInfoBean;
import com.velrofen.task.MediaClubUserInfoTask;
import com.velrofen.utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;
import standin.StandInServer;

/** Job 68 (media club): after the main login, the media-club token (thirdLogin) and the user's info; a wrong token. */
@RunWith(RobolectricTestRunner.class)
public class MediaClubLoginTest {
    /**
     * As after a login of a seeded account (LoginByPswPresenter): the company id stored, MediaClubApiInit's token step
     * and the user info. The media club's host is no setting (SettingManager.getApiHost returns R.string.env_online,
     * https in a release build), so only the URL base of the app's own network config (DailyNetworkManager.init) is
     * swapped for the stand-in's address. The device's network counts as validated (GETs go to the cache without it).
     */
    public static StandInServer signIn(String code) throws Exception {
        StandInServer server = Running.server();
        Application app = RuntimeEnvironment.getApplication();
        HttpClientHolder.init(app, NetworkConfig.newBuilder()
                .setHeaderProvider(new DailyParseResponse(app))
                .setSerializer(url -> "http://" + server.hostAndPort() + url)
                .setCacheProvider(new DailyExceptionTransformImpl())
                .setExceptionHandler(new DailyLazyClientLoader(app)));
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // A capabilities object carrying INTERNET and VALIDATED is attached to whatever network
        // the connectivity service reports as active.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        Running.signIn(code);
        // The company id is set from the seeded user's teamId, looked up by the same code, before
        // the token step runs.
        UserSessionManager.getInstance().setCompanyId(server.users.get(code).teamId);
        AtomicBoolean done = new AtomicBoolean(), failed = new AtomicBoolean();
        // User info is requested only after the token step succeeds; done is set by its completion
        // callback, failed by the token step's onFail.
        MediaClubApiInit.init(new MediaClubApiInit.GetMediaClubTokenListener() {
            @Override
            public void onSuccess() {
                UserSessionManager.getInstance().requestUserInfo(() -> done.set(true));
            }

            @Override
            public void onFail() {
                failed.set(true);
            }
        });
        Running.await(() -> done.get() || failed.get());
        // The wait ends on either flag, so a failed token step stops the wait at once and fails
        // here.
        assertTrue("media-club login", done.get());
        // Returned so tests can compare results against the seeded user records.
        return server;
    }

    @Test
    public void thirdLoginGivesTokenAndUserInfo() throws Exception {
        StandInServer server = signIn("u1002");
        // Token and user info both live on the UserSessionManager singleton that signIn filled.
        assertFalse(UserSessionManager.getInstance().getToken().isEmpty());
        UserInfoBean me = UserSessionManager.getInstance().getUserInfo();
        assertEquals(server.users.get("u1002").nickname, me.getName());
        // The third id of the fetched user info is the app's own user code.
        assertEquals("u1002", me.getThirdId());
    }

    @Test
    public void wrongTokenIsTreatedAsNotLoggedIn() throws Exception {
        signIn("u1003");
        UserSessionManager.getInstance().setToken("not-a-token");
        Application app = RuntimeEnvironment.getApplication();
        // Starts recorded during sign-in are cleared, so the next start seen comes from this
        // request.
        shadowOf(app).clearNextStartedActivities();
        AtomicBoolean answered = new AtomicBoolean();
        new MediaClubUserInfoTask(new APIExpandCallBack<MediaClubUserInfoBean>() {
            @Override
            public void onSuccess(MediaClubUserInfoBean data) {
                answered.set(true);
            }

            @Override
            public void onError(String desc, int code) {
                answered.set(true);
            }
        }).exe();
        // Polls the application's started activities, because a rejected token leads to a login
        // page being started rather than to either callback.
        Running.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        // The started intent's data URI has the path /login, and neither onSuccess nor onError had
        // run by then.
        assertEquals("/login", login.getData().getPath());
        assertFalse(answered.get());
    }

    @Test
    public void downloadOfAMissingFileIsAnErrorAndLeavesTheTargetAlone() throws Exception {
        signIn("u1002");
        File target = File.createTempFile("download", ".bin");
        Files.write(target.toPath(), "kept".getBytes());
        AtomicReference<String> result = new AtomicReference<>();
        // The server answers 404 for this path, and the code reaches onError as its second
        // argument.
        new ApiDownloadTask("/core/standin/avatar?code=nobody", target.getPath(), new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set("success");
            }

            @Override
            public void onError(String msg, int code) {
                result.set("error " + code);
            }

            @Override
            public void onCancel() {
                result.set("cancel");
            }
        }).exe();
        Running.await(() -> result.get() != null);
        assertEquals("error 404", result.get());
        // The target keeps its earlier contents, so a failed download does not truncate or replace
        // an existing file.
        assertEquals("kept", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void requestWaitingForANewTokenRunsAgainAndAnswersOnceTheTokenIsThere() throws Exception {
        signIn("u1002");
        AtomicInteger answers = new AtomicInteger();
        // The same task object and callback serve both runs, so the counter totals answers across
        // them.
        MediaClubUserInfoTask task = new MediaClubUserInfoTask(new APIExpandCallBack<MediaClubUserInfoBean>() {
            @Override
            public void onSuccess(MediaClubUserInfoBean data) {
                answers.incrementAndGet();
            }

            @Override
            public void onError(String desc, int code) {
                answers.incrementAndGet();
            }
        });
        task.exe();
        Running.await(() -> answers.get() == 1);
        // The counter reaching 2 shows the task answered a second time after the new token
        // arrived.
        MediaClubApiInit.createToken(task);  // waits for the new token, then is run again
        Running.await(() -> answers.get() == 2);
    }

    @Test
    public void cacheFirstGetWithNothingCachedAsksTheServer() throws Exception {
        StandInServer server = signIn("u1002");
        AtomicReference<String> result = new AtomicReference<>();
        new MediaClubUserInfoTask(new APIExpandCallBack<MediaClubUserInfoBean>() {
            @Override
            public void onSuccess(MediaClubUserInfoBean data) {
                result.set(data.getUser().getName());
            }

            @Override
            public void onError(String desc, int code) {
                result.set("error " + code + " " + desc);
            }
        }).cacheMode("cache_first").cacheAge(0).exe();
        Running.await(() -> result.get() != null);
        assertEquals(server.users.get("u1002").nickname, result.get());
    }
}
