package transition;

import android.animation.TimeInterpolator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Entering half of the shared-element zoom started by ShareAnimationLauncher: the target view
 * grows from the element's old place while the page background fades in. start() returns the
 * ExitTransition that plays it backwards.
 */
public class TransitionBuilder {
    private final Intent mIntent;
    private View mTarget;
    private View mDecorView;
    private long mDuration = 300;
    private TimeInterpolator mInterpolator;

    private TransitionBuilder(Intent intent) {
        mIntent = intent;
    }

    public static TransitionBuilder with(Intent intent) {
        return new TransitionBuilder(intent);
    }

    public TransitionBuilder to(View target) {
        mTarget = target;
        return this;
    }

    public TransitionBuilder duration(long duration) {
        mDuration = duration;
        return this;
    }

    public TransitionBuilder interpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    /** The window's decor view, whose background fades in and out with the zoom. */
    public TransitionBuilder decorView(View decorView) {
        mDecorView = decorView;
        return this;
    }

    /** Plays the entering zoom unless the page is being restored (savedInstanceState not null). */
    public ExitTransition start(Bundle savedInstanceState) {
        final ExitTransition exit = new ExitTransition(mTarget, mDecorView, mDuration, mInterpolator,
                mIntent.getIntExtra(ShareAnimationLauncher.EXTRA_LEFT, 0),
                mIntent.getIntExtra(ShareAnimationLauncher.EXTRA_TOP, 0),
                mIntent.getIntExtra(ShareAnimationLauncher.EXTRA_WIDTH, 0),
                mIntent.getIntExtra(ShareAnimationLauncher.EXTRA_HEIGHT, 0));
        if (savedInstanceState == null && exit.hasStartBounds() && mTarget != null) {
            mTarget.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mTarget.getViewTreeObserver().removeOnPreDrawListener(this);
                    exit.enter();
                    return true;
                }
            });
        }
        return exit;
    }
}
