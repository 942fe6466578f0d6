/*
 * Runs a first start of the app under Robolectric. It checks that the application is App and that
 * the package's launch intent names LauncherActivity, then builds that activity with the
 * notification permission already granted. A consent dialog must be showing, with nothing started
 * yet. After the dialog's "Agree" button is clicked, the test polls the main looper until the
 * launcher starts MainActivity. It then builds MainActivity from that intent and expects it to
 * start LoginByPhoneActivity, since no account exists. find locates the dialog's button and sleep
 * paces the polling loop.
 */
package com.pelnenex.tortatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenex.tortatix.activity.LauncherActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.login.phone.LoginByPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the application and the manifest's launcher, as a user opens the app for the first time. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Searches the view tree depth-first and returns the first TextView whose text has exactly
     * these characters, or null when none matches. contentEquals compares against the
     * CharSequence, so styled text with the same characters matches too. A caller that clicks the
     * result fails with NullPointerException when the label is absent.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Gives background threads 50 ms of real time between looper idles. An interrupt is rethrown
     * unchecked so the test stops instead of carrying on.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void firstStartAsksForConsentThenGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);  // the user allows notifications
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Runs the messages posted during setup, so the consent dialog is already shown when
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Until the user agrees, the launcher must not have started any activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        find(consent.getWindow().getDecorView(), "Agree").performClick();
        Intent next = null;
        // The loop runs at most 100 rounds, each advancing 100 ms of looper time and sleeping 50
        // ms for real, which is about 5 s of wall time. If next is still null after that, the
        // assertion below fails with NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {  // the start tasks run on background threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
            if (next == null) sleep();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // no account yet: the main page sends the user to the login page
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets MainActivity's posted startup work run before its started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        // Prints the started component, or null, so a failing assertion below can be traced in the
        // test output.
        System.out.println("after main: " + (login == null ? null : login.getComponent()));
        assertEquals(LoginByPhoneActivity.class.getName(), login.getComponent().getClassName());
    }
}
