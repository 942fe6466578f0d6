/*
 * Checks that an AlphaInBehavior can be run again from inside its own onExecutionSuccess callback.
 * The second run must animate and report success too, leaving the view fully opaque.
 */
package com.pelnenex.tortatix.base.behavior.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelnenex.tortatix.base.behavior.AlphaInBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Animated behaviors: a run, and a run restarted from its own success callback. */
@RunWith(RobolectricTestRunner.class)
public class BaseBehaviorTest {

    @Test
    public void runRestartedFromTheSuccessCallbackAnimatesAndReportsAgain() {
        View view = new View(RuntimeEnvironment.getApplication());
        IBehavior behavior = new AlphaInBehavior(view, new IBehavior.ExecuteParams(true));
        int[] successes = {0};
        behavior.setCallback(new IBehavior.Callback() {
            @Override public void onStartExecution() { }
            @Override public void onExecutionFailed() { }
            @Override public void onExecutionSuccess() {
                // Only the first success restarts, so exactly two successes are expected; setting
                // alpha back to 0 first gives the second run something to animate.
                if (++successes[0] == 1) {
                    view.setAlpha(0f);
                    behavior.execute();  // a looping chain of one child restarts it here
                }
            }
            @Override public void onExecutionCanceled() { }
        });

        behavior.execute();
        // Advances Robolectric's main looper by two seconds of fake time, enough for both runs to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, successes[0]);
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
