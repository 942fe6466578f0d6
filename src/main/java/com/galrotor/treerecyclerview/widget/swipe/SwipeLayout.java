/*
 * FrameLayout whose last child is the surface; addDrag puts each menu at index 0 beneath it. A
 * ViewDragHelper drags only the surface sideways, between 0 and the current menu's width toward
 * one side. On release the surface settles open or closed, driven frame by frame by computeScroll.
 * dispatchPosition turns each new surface offset into SwipeListener callbacks and records it in
 * surfaceLeft, which onLayout reapplies so an open menu stays open after relayout.
 */
package com.galrotor.treerecyclerview.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑布局：最上层的子 View 是内容（surface），addDrag 加入的 View 是压在下面的菜单，
 * 把内容向 DragEdge 的反方向拖开就露出那一边的菜单。
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Right
    }

    /**
     * 滑动状态回调
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * 每次布局之后回调
     */
    public interface OnLayout {
        default void onLayout(SwipeLayout layout) {
        }
    }

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragEdgeMap = new LinkedHashMap<>();
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private DragEdge currentDragEdge;
    /**
     * Last known horizontal offset of the surface: 0 when closed, negative for a Right menu,
     * positive for a Left one.
     */
    private int surfaceLeft;
    /**
     * opened is true while the surface sits fully open; opening is true from the start of an
     * opening drag until it reaches open or closed, so onStartOpen fires once per gesture.
     */
    private boolean opened;
    private boolean opening;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public Map<DragEdge, View> getDragEdgeMap() {
        return dragEdgeMap;
    }

    /**
     * 加入 edge 那一边的菜单，放在内容下面
     */
    public void addDrag(DragEdge edge, View child, ViewGroup.LayoutParams params) {
        // One menu per edge: put returns the one it replaces, which is taken out of the layout.
        View old = dragEdgeMap.put(edge, child);
        if (old != null) {
            removeView(old);
        }
        // Index 0 keeps the surface as the last child, which getSurfaceView relies on.
        addView(child, 0, params == null ? generateDefaultLayoutParams() : params);
        // The first edge added becomes the swipe direction; later edges do not change it.
        if (currentDragEdge == null) {
            currentDragEdge = edge;
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            close();
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    /**
     * 收起菜单（有动画）；已收起时不做什么
     */
    public void close() {
        View surface = getSurfaceView();
        // Already at rest, so only the stored offset is reset and no callbacks are sent.
        if (surface == null || surface.getLeft() == 0) {
            surfaceLeft = 0;
            return;
        }
        // The slide moves a frame at a time in computeScroll, and each step reaches
        // dispatchPosition through onViewPositionChanged.
        dragHelper.smoothSlideViewTo(surface, 0, 0);
        invalidate();
    }

    /**
     * 打开菜单；smooth 为 false 时立刻到位，notify 为 false 时不回调 SwipeListener
     */
    public void open(boolean smooth, boolean notify) {
        int distance = getDragDistance();
        // With a 200px menu, Right moves the surface to -200 and Left to +200; with no menu the
        // distance is 0, so this acts like close.
        moveSurface(currentDragEdge == DragEdge.Right ? -distance : distance, smooth, notify);
    }

    /**
     * 收起菜单；参数同 open
     */
    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth, notify);
    }

    private void moveSurface(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        // Nothing to do when there is no child or the surface is already at the target.
        if (surface == null || surface.getLeft() == left) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, left, 0);
            invalidate();
            return;
        }
        // Jumps straight to the target offset, bypassing the drag helper.
        surface.offsetLeftAndRight(left - surface.getLeft());
        if (notify) {
            dispatchPosition(left);
        } else {
            // State is set directly so later drags see the new position, without any listener
            // callbacks.
            surfaceLeft = left;
            opened = left != 0;
            opening = false;
        }
    }

    private View getSurfaceView() {
        // Null only when the layout has no children; with only menus added, the last menu is taken
        // as the surface.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getCurrentDragView() {
        return currentDragEdge == null ? null : dragEdgeMap.get(currentDragEdge);
    }

    private int getDragDistance() {
        View dragView = getCurrentDragView();
        // The measured width, so it is 0 until the menu has been measured.
        return dragView == null ? 0 : dragView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null) {
            // FrameLayout has just put the surface back at its resting place, so the stored offset
            // is reapplied to keep an open menu open.
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
        }
        for (Map.Entry<DragEdge, View> entry : dragEdgeMap.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            // With a width of 1080 and a 240px menu, a Right menu spans 840 to 1080 and a Left one
            // 0 to 240, both at full height.
            int l = entry.getKey() == DragEdge.Right ? getWidth() - width : 0;
            view.layout(l, 0, l + width, getHeight());
        }
        for (OnLayout listener : onLayoutListeners) {
            listener.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentDragView() == null) {
            return false;
        }
        // 菜单打开时点内容区只收起菜单
        View surface = getSurfaceView();
        // The down is fed to the helper and the gesture taken from the surface's children, so a
        // tap on open content reaches onTouchEvent rather than a button inside.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && surface != null && surface.getLeft() != 0
                && dragHelper.isViewUnder(surface, (int) ev.getX(), (int) ev.getY())) {
            dragHelper.processTouchEvent(ev);
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentDragView() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // An UP that leaves the helper idle, as after a tap with no settle running, closes the
        // menu.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            close();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle one step; while it reports more to do, another frame is
        // requested.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void dispatchPosition(int left) {
        // Read before surfaceLeft is updated, so the checks below compare the old and new
        // positions.
        boolean wasClosed = surfaceLeft == 0;
        surfaceLeft = left;
        int distance = getDragDistance();
        // Iterates over a copy so a callback that adds a listener does not break the loop.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onUpdate(this, left, 0);
        }
        // With a 200px Right menu: 0 to -50 gives onStartOpen, -50 to -200 onOpen, -200 to -120
        // onStartClose, -120 to 0 onClose; onUpdate fires on every step.
        if (wasClosed && left != 0 && !opening) {
            opening = true;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onStartOpen(this);
            }
        } else if (opened && Math.abs(left) < distance) {
            opened = false;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onStartClose(this);
            }
        }
        // Closing is checked after the start events, so a jump from open straight to 0 sends
        // onStartClose and then onClose.
        if (left == 0 && !wasClosed) {
            opening = false;
            opened = false;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onClose(this);
            }
        } else if (distance > 0 && Math.abs(left) == distance && !opened) {
            opening = false;
            opened = true;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onOpen(this);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the surface can be grabbed, and only when swiping is on and the current edge
            // has a menu.
            return swipeEnabled && child == getSurfaceView() && getCurrentDragView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper take horizontal drags that start over clickable
            // children.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int distance = getDragDistance();
            if (currentDragEdge == DragEdge.Right) {
                // Right menus allow offsets from -distance to 0; with distance 200, a drag to -260
                // is held at -200 and one to 30 at 0.
                return Math.max(-distance, Math.min(0, left));
            }
            return Math.max(0, Math.min(distance, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Vertical motion is always pinned to 0.
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (changedView == getSurfaceView()) {
                // While the surface is off its rest position, the parent such as a RecyclerView is
                // kept from taking the gesture as a scroll.
                getParent().requestDisallowInterceptTouchEvent(left != 0);
                dispatchPosition(left);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int distance = getDragDistance();
            int left = releasedChild.getLeft();
            // 拖过一半或快速甩向打开方向就打开，否则收起
            boolean open = currentDragEdge == DragEdge.Right
                    ? (xvel < -1000 || (xvel <= 0 && left < -distance / 2))
                    : (xvel > 1000 || (xvel >= 0 && left > distance / 2));
            // With a 200px Right menu, release at -120 with no velocity passes the -100 half mark
            // and opens to -200; a fling faster than 1000 px/s opens or closes whatever the
            // position.
            int target = open ? (currentDragEdge == DragEdge.Right ? -distance : distance) : 0;
            // Only valid inside onViewReleased; the settle then runs through computeScroll.
            dragHelper.settleCapturedViewAt(target, 0);
            invalidate();
        }
    }
}
