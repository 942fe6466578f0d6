/*
 * Implements an edge swipe-to-close gesture as a small state machine driven one touch event at a
 * time. ACTION_DOWN decides whether a gesture is tracked at all, ACTION_MOVE decides whether it
 * becomes a horizontal drag, and ACTION_UP or ACTION_CANCEL settles the page and clears the state.
 * The tracking flag, the drag flag, the down position and the velocity tracker carry the gesture
 * from one event to the next, and resetGesture ends it.
 */
package swipeback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe-right-to-close: a drag that starts at the left edge moves the page with the finger, and
 * releasing it far or fast enough slides it out and finishes the activity. The activity feeds every
 * touch event through processTouchEvent (from dispatchTouchEvent).
 */
public class SwipeBackHelper {
    /**
     * Width of the left edge zone in dp; the constructor turns it into pixels, so at density 2 a
     * touch must land within 48 px of the left edge.
     */
    private static final float EDGE_SIZE_DP = 24;
    /**
     * Converted to pixels per second; at density 3 a fling must exceed 3000 px/s, matching the
     * units of computeCurrentVelocity(1000).
     */
    private static final float MIN_FLING_DP_PER_S = 1000;
    private static final long ANIMATION_DURATION = 200;

    private final Activity mActivity;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private final float mMinFlingVelocity;
    private boolean mEnabled = true;
    private boolean mTrackingEdge;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mEdgeSize = (int) (EDGE_SIZE_DP * density);
        mMinFlingVelocity = MIN_FLING_DP_PER_S * density;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** Turns swiping back on or off (a drag already under way is let go). */
    public void setSwipeBackEnable(boolean enable) {
        mEnabled = enable;
        if (!enable) {
            if (mDragging) {
                // Slides the page back to 0 before resetGesture clears the drag flag, so turning
                // the gesture off never leaves the page shifted.
                settle(false);
            }
            resetGesture();
        }
    }

    public void processTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTrackingEdge = ev.getX() <= mEdgeSize;
                mDragging = false;
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                if (mTrackingEdge) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTrackingEdge) {
                    break;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getRawX() - mDownX;
                if (!mDragging) {
                    float dy = Math.abs(ev.getRawY() - mDownY);
                    // Classifies the gesture once, when movement first passes the touch slop. With
                    // a slop of 16, dx 20 and dy 5 start a drag. With dx 10 and dy 20 the gesture
                    // is dropped and never tracked again until the next ACTION_DOWN.
                    if (dx > mTouchSlop && dx > dy) {
                        mDragging = true;
                    } else if (dy > mTouchSlop) {
                        mTrackingEdge = false;
                    }
                }
                if (mDragging) {
                    // Clamped at 0, so moving back left of the starting point never shifts the
                    // page off to the left.
                    pageView().setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // A cancel always slides the page back. An up closes it when it is past a
                    // third of the width (360 px on a 1080 px page) or when it is flung right
                    // faster than the threshold.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (pageView().getTranslationX() > pageView().getWidth() / 3f
                            || mVelocityTracker.getXVelocity() > mMinFlingVelocity);
                    settle(close);
                }
                resetGesture();
                break;
            default:
                break;
        }
    }

    /** Ends the current gesture: no edge tracked, no drag, velocity tracker released. */
    private void resetGesture() {
        mTrackingEdge = false;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private View pageView() {
        View content = mActivity.findViewById(android.R.id.content);
        // Uses the content view's parent when that parent is a ViewGroup, so the whole window
        // frame slides and not just the content.
        return content.getParent() instanceof ViewGroup ? (View) content.getParent() : content;
    }

    private void settle(final boolean close) {
        final View page = pageView();
        // Animates from the current offset either to the full width, which moves the page fully
        // off screen, or back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(page.getTranslationX(), close ? page.getWidth() : 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> page.setTranslationX((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (close) {
                    mActivity.finish();
                    // Suppresses the system closing animation, since the page has already slid
                    // out.
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }
}
