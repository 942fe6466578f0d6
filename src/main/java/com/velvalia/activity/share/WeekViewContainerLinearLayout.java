/*
 * Lets a container follow a sideways finger drag and report a long one as a swipe, passing other
 * touches to a listener. It takes every touch from its children and stores the down position. On
 * the first move that is more sideways than vertical and past the slop, it fixes LEFT or RIGHT for
 * the rest of the gesture. While sideways it moves itself with zero-length translation animations.
 * On up or cancel it snaps back, and past 200 raw pixels it also calls onSwiped, hides and fades
 * back in.
 */
package com.velvalia.activity.share;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class WeekViewContainerLinearLayout extends LinearLayout {

    private int touchSlop = 0;
    /**
     * Chosen at most once per gesture on a move, and reset to NONE on up or cancel.
     */
    private Direction direction = Direction.NONE;

    private float downLocalX = 0;  // 按下时的 event.getX()，本视图内的坐标
    private float downRawX = 0;  // 按下时的 event.getRawX()，相对于屏幕的坐标
    private float downRawY = 0;  // 按下时的 event.getRawY()


    public WeekViewContainerLinearLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public WeekViewContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public WeekViewContainerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }


    /**
     * Animates alpha from 0 to 1 over duration milliseconds; a null listener is simply not
     * attached.
     */
    public static void fadeIn(View view, long duration, Animator.AnimatorListener animatorListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(duration);
        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        objectAnimator.start();
    }



    private enum Direction {
        NONE, LEFT, RIGHT, VERTICAL,
    }

    /**
     * Returning true for every event keeps touches from the children, so the whole gesture arrives
     * at onTouchEvent.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int actionIndex = event.getActionIndex();
        // Events for a pointer with index above zero are consumed and ignored, so only the first
        // finger drives the drag.
        if (actionIndex > 0) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downLocalX = event.getX();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dispatchToListener(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                if (direction == Direction.NONE) {
                    float dx = rawX - downRawX;
                    float dy = rawY - downRawY;
                    // The slop test compares the whole drag since down, not one move step.
                    if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) <= touchSlop) {
                        // Example: with slop 8, dx 30 and dy 10 gives RIGHT, while dx 5 stays NONE
                        // and the next move tests again.
                        direction = Direction.NONE;
                    } else {
                        direction = dx > 0 ? Direction.RIGHT : Direction.LEFT;
                    }
                }

                if (direction == Direction.RIGHT || direction == Direction.LEFT) {

                    float currentX = event.getX();  //相对于本视图内坐标的位置

                    // event.getX() is relative to the view, which has already moved, so adding its
                    // change since down to getX() keeps the touched point under the finger; e.g.
                    // view at 0, down at 50, now at 70 gives 20.
                    float newx = getThisStartX() + currentX - downLocalX;
                    animateTranslationX(this, getThisStartX(), newx, 0);
                }

                // Once a sideways direction is set, moves are no longer forwarded, because
                // dispatchToListener passes on only NONE or VERTICAL.
                dispatchToListener(event);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: { // up
                if (direction == Direction.RIGHT || direction == Direction.LEFT) {
                    float d = event.getRawX() - downRawX;
                    if (Math.abs(d) > 200) {
                        if (mOutOnTouchEvent != null) {
                            // true is passed when the finger ended right of where it went down;
                            // e.g. a drag of -250 passes false.
                            mOutOnTouchEvent.onSwiped(d > 0 ? true : false);
                        }
                        // Hiding while the translation resets, then showing after 300 ms with a
                        // 200 ms fade, makes the content reappear in place instead of sliding
                        // back.
                        setVisibility(View.INVISIBLE);
                        animateTranslationX(this, getX(), 0, 0);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(View.VISIBLE);
                                fadeIn(WeekViewContainerLinearLayout.this, 200, null);
                            }
                        }, 300);
                    } else {
                        animateTranslationX(this, getX(), 0, 0);
                    }
                }
                // Runs before direction is cleared, so the up of a sideways drag is not forwarded.
                dispatchToListener(event);
                direction = Direction.NONE;
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void dispatchToListener(MotionEvent event) {
        if (direction == Direction.NONE || direction == Direction.VERTICAL) {
            if (mOutOnTouchEvent != null) {
                mOutOnTouchEvent.onTouch(event);
            }
        }
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.getTouchSlop();
    }


    private void animateTranslationX(View view, float start, float end, long duration) {
        ObjectAnimator.ofFloat(view, "translationX", start, end).setDuration(duration).start();
    }

    private float getThisStartX() {
        return getX();
    }

    private SwipeListener mOutOnTouchEvent;
    public void setmOutOnTouchEvent(SwipeListener mOutOnTouchEvent) {
        this.mOutOnTouchEvent = mOutOnTouchEvent;
    }
    public interface SwipeListener{
        boolean onTouch(MotionEvent event);
        void onSwiped(boolean turnLeft); //要切换到左边或右边的回调
    }



}
