/*
 * Builds each activity that the app starts in turn, beginning with the launch intent and stopping
 * after four pages. For each page it idles the main looper, prints the visible texts of the window
 * and of the latest showing dialog, and then follows the next started activity. Only the first
 * page is drawn to a PNG; native graphics mode is what makes the drawing produce pixels.
 */
package com.pelnenex.tortatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): opens the app as a user would, from the manifest's launcher, and follows the pages it
 * goes on to, printing each page's texts; writes target/run/launcher.png. Not a test of the suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop stops after 4 pages, or when an intent is null because nothing was started.
        for (int page = 0; intent != null && page < 4; page++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                // A class that cannot be found ends the run quietly instead of failing it.
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not built yet: it waits in src/pending/java (see README)");
                return;
            }
            // setup() takes the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs the work posted during startup, such as dialogs shown later, before the
            // texts are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // This is the last dialog created in the process, so it counts only while it is
            // showing.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            // On the first page, a showing dialog is drawn instead of the activity behind it.
            if (page == 0) screenshot(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
            // Returns null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View v) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void screenshot(View root) {
        try {
            // Bitmap.createBitmap rejects a width or height of 0, so an unmeasured root still gets
            // a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/run/launcher.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream s = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
            }
            System.out.println("screenshot: " + out);
        } catch (Throwable t) {
            System.out.println("no screenshot here: " + t);
        }
    }
}
