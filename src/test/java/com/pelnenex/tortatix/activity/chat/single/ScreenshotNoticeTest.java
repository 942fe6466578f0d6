/*
 * Drives the one-to-one settings page for u1001 as user u1002. The test taps the mute and
 * screenshot switches with synthetic touch events and waits until the server's Messages and Auth
 * parts record each setting. It then reopens the page to check that both switches come back on.
 * Finally it signs in as u1001 and fetches u1002's user info through UserInfoRepository to check
 * the screenshot flags the peer sees.
 */
package com.pelnenex.tortatix.activity.chat.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.repository.user.UserInfoRepository;
import com.pelnenex.tortatix.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.Auth;
import standin.Messages;
import standin.Running;
import standin.StandInServer;

/** The do-not-disturb and screenshot switches of a one-to-one chat keep their state, and the peer learns of the notice. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotNoticeTest {
    /**
     * The application context is shared by open() and by the login flag set in the test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<SingleSettingActivity> open(String peer) {
        // group_type 0 is sent with the peer code, as in the other one-to-one settings tests.
        Intent intent = new Intent(app, SingleSettingActivity.class).putExtra("remote_code", peer).putExtra("group_type", 0);
        return Robolectric.buildActivity(SingleSettingActivity.class, intent).setup();
    }

    /**
     * A down and an up at the same instant and at point (1,1) inside the view form a tap with no
     * movement. The switches are driven by touch events here, not by performClick.
     */
    private static void tap(SwitchView view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theSwitchesTurnedOnStayOnAndThePeerSeesTheNotice() throws Exception {
        StandInServer server = Running.server();
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(app, true);
        ActivityController<SingleSettingActivity> page = open("u1001");
        TextView name = page.get().findViewById(R.id.iv_name);
        Running.await(() -> name.length() > 0);  // the switch waits for the user info
        tap(page.get().findViewById(R.id.switch_single_mute));
        // The mute tap is confirmed on the server as peer mode "dnd" for u1002 toward u1001 before
        // the screenshot switch is tapped.
        Running.await(() -> "dnd".equals(server.part(Messages.class).peerMode("u1002", "u1001")));
        SwitchView screenshot = page.get().findViewById(R.id.switch_single_screenshot);
        tap(screenshot);
        // The screenshot tap counts once the server's Auth part reports 1 for this pair.
        Running.await(() -> server.part(Auth.class).screenShot("u1002", "u1001") == 1);
        // The first page is destroyed before reopening, so the second page reads its state afresh.
        page.pause().stop().destroy();

        SingleSettingActivity reopened = open("u1001").get();
        SwitchView again = reopened.findViewById(R.id.switch_single_screenshot);
        Running.await(again::isOpened);  // the server's user info has come (the notice is not kept on the phone)
        assertTrue(((SwitchView) reopened.findViewById(R.id.switch_single_mute)).isOpened());

        // Alice's chat with Bob reads his notice from the user info (SingleChatActivity.checkIfOpenScreenShotRemind)
        Running.signIn("u1001");
        AtomicReference<User> bob = new AtomicReference<>();
        // The success callback stores the user and returns Unit for the Kotlin function type. Both
        // failure callbacks throw AssertionError, so a failed or missing lookup fails the test.
        UserInfoRepository.INSTANCE.getNetUserInfo("u1002", 0, u -> { bob.set(u); return Unit.INSTANCE; },
                () -> { throw new AssertionError("user info failed"); }, () -> { throw new AssertionError("no such user"); });
        Running.await(() -> bob.get() != null);
        // Seen from u1001, u1002's user info reports the notice on and a getSelfScreenShot of 0.
        assertTrue(bob.get().isScreenNotification());
        assertEquals(0, bob.get().getSelfScreenShot());
    }
}
