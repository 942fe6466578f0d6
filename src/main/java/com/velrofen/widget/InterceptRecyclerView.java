/*
 * Steers whether the parent may intercept this list's touches. On ACTION_DOWN it records the touch
 * point and blocks the parent, on each ACTION_MOVE it compares the total movement since that point
 * against its layout orientation, and on ACTION_UP or ACTION_CANCEL it releases the parent; every
 * event then goes on to RecyclerView's normal dispatch.
 */
package com.velrofen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * 根据滑动方向和自身能否滚动，决定是否禁止父容器拦截触摸事件。
 */
public class InterceptRecyclerView extends RecyclerView {
    /**
     * Set only on ACTION_DOWN, so move deltas are measured from the down point, not from the
     * previous move.
     */
    private float lastX;
    private float lastY;

    public InterceptRecyclerView(Context context) {
        this(context, null);
    }

    public InterceptRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager != null) {
                    // Layout managers other than the linear and staggered ones are treated as
                    // horizontal.
                    int orientation = HORIZONTAL;
                    if (layoutManager instanceof LinearLayoutManager) {
                        orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                    }
                    float x = ev.getX();
                    float y = ev.getY();
                    float deltaX = x - this.lastX;
                    float deltaY = y - this.lastY;
                    float distanceX = Math.abs(deltaX);
                    float distanceY = Math.abs(deltaY);
                    // Equal distances fall to the else branch, so a diagonal drag counts as along
                    // the list's own orientation.
                    if (orientation == HORIZONTAL) {
                        //横向滑动
                        if (distanceX < distanceY) {
                            if (getParent() != null) {
                                // A cross-axis drag keeps the gesture only if this view can scroll
                                // that way: a drag from y=100 up to y=40 checks
                                // canScrollVertically(60).
                                getParent().requestDisallowInterceptTouchEvent(canScrollVertically((int) (this.lastY - y)));
                            }
                        } else {
                            if (getParent() != null) {
                                // Along the list's axis, the gesture is held whenever the layout
                                // manager scrolls horizontally at all, even at the end of the
                                // content.
                                getParent().requestDisallowInterceptTouchEvent(layoutManager.canScrollHorizontally());
                            }
                        }
                    } else {
                        //纵向滑动
                        if (distanceY < distanceX) {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally((int) (this.lastX - x)));
                            }
                        } else {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(layoutManager.canScrollVertically());
                            }
                        }
                    }
                } else if (getParent() != null) {
                    // Without a layout manager the parent may intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            this.lastX = ev.getX();
            this.lastY = ev.getY();
            if (getParent() != null) {
                // Blocking at down keeps the parent from taking the gesture before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
