/*
 * Moves a target view between a remembered rectangle on screen and its own laid-out place by
 * animating scale and translation. The decor background's alpha follows the animation fraction.
 * enter() first jumps the view onto the rectangle and then animates back to scale 1 and
 * translation 0. exit() animates from wherever the view is to the rectangle and finishes the
 * activity when the animation ends.
 */
package transition;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The zoom between a shared element's place in the previous page (start bounds) and the target
 * view. exit() shrinks the target back into the element and then finishes the activity.
 */
public class ExitTransition {
    private final View mTarget;
    private final View mDecorView;
    private final long mDuration;
    private final TimeInterpolator mInterpolator;
    /**
     * Start rectangle in screen pixels; a width or height of 0 means no rectangle was given.
     */
    private final int mStartLeft;
    private final int mStartTop;
    private final int mStartWidth;
    private final int mStartHeight;

    ExitTransition(View target, View decorView, long duration, TimeInterpolator interpolator,
                   int startLeft, int startTop, int startWidth, int startHeight) {
        mTarget = target;
        mDecorView = decorView;
        mDuration = duration;
        mInterpolator = interpolator;
        mStartLeft = startLeft;
        mStartTop = startTop;
        mStartWidth = startWidth;
        mStartHeight = startHeight;
    }

    boolean hasStartBounds() {
        // Both sizes must be positive, so extras that were read with a default of 0 make this
        // false and no zoom is played.
        return mStartWidth > 0 && mStartHeight > 0;
    }

    /** Sets the target onto the start bounds, then animates it to its own place. */
    void enter() {
        // A target that has not been measured (width or height 0) gets no zoom and keeps its
        // normal place and background.
        if (!applyStartBounds()) {
            return;
        }
        // The background goes from alpha 0 to 255 as the fraction goes from 0 to 1.
        setBackgroundAlpha(0);
        mTarget.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(mDuration).setInterpolator(mInterpolator)
                .setUpdateListener(a -> setBackgroundAlpha((int) (255 * a.getAnimatedFraction())))
                .start();
    }

    public void exit(final Activity activity) {
        // Without a rectangle or a measured target, the page closes at once, still with no window
        // animation.
        if (mTarget == null || !hasStartBounds() || mTarget.getWidth() == 0 || mTarget.getHeight() == 0) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        int[] location = new int[2];
        mTarget.getLocationOnScreen(location);
        // Example: a 1080x1920 target shrinking into a 270x480 rectangle gets scale 0.25 on both
        // axes.
        float scaleX = (float) mStartWidth / mTarget.getWidth();
        float scaleY = (float) mStartHeight / mTarget.getHeight();
        // A top-left pivot keeps that corner fixed while scaling, so the translation alone places
        // it on the start point.
        mTarget.setPivotX(0);
        mTarget.setPivotY(0);
        mTarget.animate().scaleX(scaleX).scaleY(scaleY)
                .translationX(mTarget.getTranslationX() + mStartLeft - location[0])
                .translationY(mTarget.getTranslationY() + mStartTop - location[1])
                .setDuration(mDuration).setInterpolator(mInterpolator)
                .setUpdateListener(a -> setBackgroundAlpha((int) (255 * (1 - a.getAnimatedFraction()))))
                .withEndAction(() -> {
                    // Finishing waits for the end action, so the shrink is seen before the page
                    // closes.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                })
                .start();
    }

    private boolean applyStartBounds() {
        if (mTarget.getWidth() == 0 || mTarget.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        mTarget.getLocationOnScreen(location);
        mTarget.setPivotX(0);
        mTarget.setPivotY(0);
        // Example: a 270-pixel-wide rectangle over a 1080-pixel-wide target gives scaleX 0.25; the
        // enter animation then grows it to 1.
        mTarget.setScaleX((float) mStartWidth / mTarget.getWidth());
        mTarget.setScaleY((float) mStartHeight / mTarget.getHeight());
        mTarget.setTranslationX(mStartLeft - location[0]);
        mTarget.setTranslationY(mStartTop - location[1]);
        return true;
    }

    private void setBackgroundAlpha(int alpha) {
        Drawable background = mDecorView == null ? null : mDecorView.getBackground();
        if (background != null) {
            // mutate() keeps the alpha change from reaching other drawables that share the same
            // state.
            background.mutate().setAlpha(alpha);
        }
    }
}
