package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.manager.ActivityMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.Running;

/** Job 73: the app lock PIN, set from the safety page, asked for after 60 s in the background. */
@RunWith(RobolectricTestRunner.class)
public class AppLockPinTest {

    private static final int[] KEYS = {R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4,
            R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9};

    private static void type(Activity page, String pin) {
        for (char c : pin.toCharArray()) {
            page.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the page clears its dots after 50 ms
    }

    @Before
    public void appInBackground() throws Exception {
        // pages that other tests in this JVM left open count as visible: close them and zero the app's count
        ActivityMgr.getInstance().finishAllActi();
        Field visible = BaseActivity.class.getDeclaredField("actiCount");
        visible.setAccessible(true);
        visible.setInt(null, 0);
    }

    @Test
    public void pinIsSetThenAskedForAfterAMinuteInTheBackgroundAndOnlyTheRightOneUnlocks() {
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);

        // the user turns the lock on in the safety page and types the same PIN twice
        ActivityController<SafetyActivity> safety = Robolectric.buildActivity(SafetyActivity.class).setup();
        SetLockPasswordActivity.goToSetPsw(safety.get());  // what the page's lock switch does when turned on
        Intent setPin = shadowOf(safety.get()).getNextStartedActivity();
        assertEquals(SetLockPasswordActivity.class.getName(), setPin.getComponent().getClassName());
        ActivityController<SetLockPasswordActivity> set = Robolectric.buildActivity(SetLockPasswordActivity.class, setPin).setup();
        type(set.get(), "1357");
        assertFalse(SafetyLockSetting.getOpenLock(app));
        type(set.get(), "1357");
        assertTrue(set.get().isFinishing());
        assertTrue(SafetyLockSetting.getOpenLock(app));
        assertEquals("1357", SafetyLockSetting.getCommandPassword(app));
        set.pause().stop().destroy();
        safety.pause().stop();  // the app goes to the background

        // back within the minute: no lock
        safety.restart().resume();
        assertNull(shadowOf(safety.get()).getNextStartedActivity());
        safety.pause().stop();

        // back after more than 60 s: the unlock page opens
        SafetyLockSetting.setLastTime(app, System.currentTimeMillis() - 61_000L);
        safety.restart().resume();
        Intent unlockIntent = shadowOf(safety.get()).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), unlockIntent.getComponent().getClassName());

        ActivityController<UnlockActivity> unlock = Robolectric.buildActivity(UnlockActivity.class, unlockIntent).setup();
        type(unlock.get(), "1358");
        assertFalse(unlock.get().isFinishing());
        assertTrue(SafetyLockSetting.getAutoLock(app));
        type(unlock.get(), "1357");
        assertTrue(unlock.get().isFinishing());
        assertFalse(SafetyLockSetting.getAutoLock(app));
        unlock.pause().stop().destroy();
        safety.pause().stop().destroy();
    }

    @Test
    public void forgotPinLogsOutWhenThePushLogoutRequestFails() throws Exception {
        Running.signIn("u1001");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        ActivityController<UnlockActivity> unlock = Robolectric.buildActivity(UnlockActivity.class).setup();
        Running.noNetwork();
        unlock.get().findViewById(R.id.tv_forget_password).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();  // log out
        Running.await(() -> !MyAppSetting.getHasLogined(app));
        assertFalse(MyAppSetting.getHasLogined(app));
    }
}
