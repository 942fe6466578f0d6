/*
 * Turns the app lock on and creates MainProcessHelpService, which is kept running while
 * ACTION_SCREEN_OFF is broadcast. The test then checks that the next activity started is
 * UnlockActivity.
 */
package com.pelnenex.tortatix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelnenex.tortatix.activity.UnlockActivity;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.core.MainProcessHelpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** With the app lock on, turning the screen off while the app's service runs brings up the unlock page. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffLockTest {

    @Test
    public void screenOffLocksTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        SafetyLockSetting.setOpenLock(app, true);
        // The service is created but not started, and it is destroyed in finally so it doesn't
        // outlive the test when an assert fails.
        ServiceController<MainProcessHelpService> service = Robolectric.buildService(MainProcessHelpService.class).create();
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Robolectric delivers the broadcast on the main looper, so idling the looper runs the
            // receiver before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(UnlockActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            service.destroy();
        }
    }
}
