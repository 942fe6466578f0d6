/*
 * Turns horizontal drags on a list row into sideways movement of its surface child, uncovering the
 * bottom child as a menu. A ViewDragHelper does the dragging and settling. Its callback limits the
 * surface to the range between its closed place (the left padding) and its open place one menu
 * width away; after every move the menu is re-placed and the status is worked out. Interception
 * decides when a gesture becomes a swipe and keeps the list from scrolling with it, while a tap
 * closes an open row or is passed on as a list item click. Swipe listeners hear status changes
 * only, and open/close can move the surface with or without animation.
 */
package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.pelnenex.tortatix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout that can be swiped sideways to show a menu behind it. It holds two children: the
 * first is the bottom view (the menu, such as a delete button), the last is the surface (the row's
 * content). Attributes: drag_edge (left or right: the side the menu comes from, default right) and
 * show_mode (lay_down: the menu lies still under the surface; pull_out: the menu is pulled in
 * beside the surface; default pull_out).
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mSwipeEnabled = true;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private final List<OnLayout> mOnLayoutListeners = new ArrayList<>();

    /**
     * Screen coordinates of the gesture's down event, used to measure how far and which way the
     * finger has moved.
     */
    private float mDownX;
    private float mDownY;
    private boolean mIsBeingDragged;
    /** The status last reported to the listeners. */
    private Status mReportedStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // mDragHelperCallback is set by a field initializer, so it already exists here: Java runs
        // initializers before the rest of the constructor body.
        mDragHelper = ViewDragHelper.create(this, mDragHelperCallback);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
        int dragEdge = a.getInt(R.styleable.SwipeLayout_drag_edge, DragEdge.Right.ordinal());
        // Attribute values are compared with enum ordinals, so the attribute values must be 0 for
        // Left/LayDown and 1 for Right/PullOut; any other value falls back to Right or PullOut.
        mDragEdge = dragEdge == DragEdge.Left.ordinal() ? DragEdge.Left : DragEdge.Right;
        int showMode = a.getInt(R.styleable.SwipeLayout_show_mode, ShowMode.PullOut.ordinal());
        mShowMode = showMode == ShowMode.LayDown.ordinal() ? ShowMode.LayDown : ShowMode.PullOut;
        a.recycle();
    }

    private final ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() || child == getBottomView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above 0 lets the helper capture a sideways drag; with no menu the range is
            // 0.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int distance = getDragDistance();
            int paddingLeft = getPaddingLeft();
            if (child == getSurfaceView()) {
                if (mDragEdge == DragEdge.Right) {
                    // Right edge: the surface moves left, between paddingLeft minus the menu width
                    // and paddingLeft. Example: padding 0 and a 200 px menu give -200 to 0; with a
                    // left edge the range is 0 to 200.
                    return Math.max(paddingLeft - distance, Math.min(left, paddingLeft));
                }
                return Math.max(paddingLeft, Math.min(left, paddingLeft + distance));
            }
            // The bottom view is dragged: its place follows the surface's.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = getSurfaceView();
            View bottom = getBottomView();
            if (changedView == bottom) {
                // A drag on the bottom view moves the surface instead.
                bottom.offsetLeftAndRight(-dx);
                int newLeft = clampViewPositionHorizontal(surface, surface.getLeft() + dx, dx);
                surface.offsetLeftAndRight(newLeft - surface.getLeft());
            }
            // Runs on every move, both under the finger and while the helper settles the surface,
            // so the menu and the reported status keep up frame by frame.
            layoutBottomView();
            dispatchSwipeEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offset = Math.abs(getSurfaceView().getLeft() - getPaddingLeft());
            // Opening means moving away from the drag edge: leftward (negative velocity) for a
            // right edge, rightward for a left edge.
            boolean towardOpen = mDragEdge == DragEdge.Right ? xvel < 0 : xvel > 0;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                if (towardOpen) {
                    open();
                } else {
                    close();
                }
            } else if (offset > getDragDistance() / 2) {
                open();
            } else {
                close();
            }
        }
    };

    private View getSurfaceView() {
        // The last child is the surface, drawn on top; with one child it is also the only child
        // and there is no menu.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        // The menu's measured width, which is how far the surface can travel.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /**
     * Where the surface's left edge is when the layout is open.
     */
    private int getOpenLeft() {
        int distance = getDragDistance();
        // Example: padding 0 and a 200 px menu give an open left of -200 for a right edge and 200
        // for a left edge.
        return mDragEdge == DragEdge.Right ? getPaddingLeft() - distance : getPaddingLeft() + distance;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        // FrameLayout puts the surface back at its start; an open or half-open row keeps its place.
        int offset = surface != null && surface.getWidth() > 0 ? surface.getLeft() - getPaddingLeft() : 0;
        // The offset is read before FrameLayout lays the children out again; a surface not yet
        // laid out (width 0) gets none.
        super.onLayout(changed, left, top, right, bottom);
        if (offset != 0) {
            surface.offsetLeftAndRight(offset);
        }
        layoutBottomView();
        // OnLayout listeners are called after every layout pass, with the surface and menu already
        // in place.
        for (OnLayout l : mOnLayoutListeners) {
            l.onLayout(this);
        }
    }

    /**
     * Places the menu for the surface's current position: lying still at the drag edge, or
     * right beside the surface.
     */
    private void layoutBottomView() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int width = bottom.getMeasuredWidth();
        int bottomLeft;
        if (mShowMode == ShowMode.LayDown) {
            // Lay down: the menu is fixed at the drag edge. For example, a 400 px row with a 200
            // px menu and a right edge places the menu from 200 to 400.
            bottomLeft = mDragEdge == DragEdge.Right ? getMeasuredWidth() - getPaddingRight() - width : getPaddingLeft();
        } else {
            // Pull out: the menu is attached to the surface's side. With the surface at -120 and
            // 400 px wide, the menu runs from 280 to 480 and is clipped by the row.
            bottomLeft = mDragEdge == DragEdge.Right ? surface.getRight() : surface.getLeft() - width;
        }
        bottom.layout(bottomLeft, bottom.getTop(), bottomLeft + width, bottom.getBottom());
        // Closed, the menu is not seen; it shows only while the surface is moved away.
        bottom.setVisibility(surface.getLeft() == getPaddingLeft() ? View.INVISIBLE : View.VISIBLE);
    }

    private void dispatchSwipeEvent() {
        int surfaceLeft = getSurfaceView().getLeft();
        Status status;
        // Status comes from the surface's place: exactly closed, exactly open, or anywhere
        // between.
        if (surfaceLeft == getPaddingLeft()) {
            status = Status.Close;
        } else if (surfaceLeft == getOpenLeft()) {
            status = Status.Open;
        } else {
            status = Status.Middle;
        }
        // Callbacks fire only on a change. Close to Middle calls onStartOpen, Middle to Open calls
        // onOpen, Open to Middle calls nothing, and Middle to Close calls onClose. A jump from
        // Close straight to Open calls onStartOpen and then onOpen.
        if (status == mReportedStatus) {
            return;
        }
        if (mReportedStatus == Status.Close && status != Status.Close) {
            for (SwipeListener l : mSwipeListeners) {
                l.onStartOpen(this);
            }
        }
        if (status == Status.Open) {
            for (SwipeListener l : mSwipeListeners) {
                l.onOpen(this);
            }
        } else if (status == Status.Close) {
            for (SwipeListener l : mSwipeListeners) {
                l.onClose(this);
            }
        }
        mReportedStatus = status;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances an open or close slide by one frame and asks for another frame until the slide
        // ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without swiping enabled or without a menu, touches go to the children untouched.
        if (!mSwipeEnabled || getBottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mIsBeingDragged = false;
                // The helper gets the down event so it knows where the drag began, even though it
                // only receives moves once a swipe is decided.
                mDragHelper.processTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkCanDrag(ev);
                if (mIsBeingDragged) {
                    mDragHelper.processTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mDragHelper.processTouchEvent(ev);
                } else {
                    // A gesture that never became a swipe is dropped by the helper so it holds no
                    // half-started drag.
                    mDragHelper.cancel();
                }
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children, such as buttons on the
        // surface.
        return mIsBeingDragged;
    }

    /**
     * A move mostly sideways and past the touch slop starts a swipe; the list then no longer
     * scrolls with this gesture.
     */
    private void checkCanDrag(MotionEvent ev) {
        if (mIsBeingDragged) {
            return;
        }
        float dx = ev.getRawX() - mDownX;
        float dy = ev.getRawY() - mDownY;
        // Example: with a 16 px slop, dx 30 and dy 10 start a swipe; dx 30 and dy 40 do not,
        // leaving the gesture to vertical scrolling.
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mIsBeingDragged = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getRawX();
            mDownY = event.getRawY();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkCanDrag(event);
        }
        // Events reach here after interception, or when no child took the down event, and all of
        // them are fed to the helper.
        mDragHelper.processTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && !mIsBeingDragged) {
            // A tap: an open row closes, a closed one counts as a click on the list item.
            if (getSurfaceView().getLeft() != getPaddingLeft()) {
                close();
            } else {
                performAdapterViewItemClick();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingDragged = false;
        }
        // Always true, so this layout keeps getting the rest of the gesture.
        return true;
    }

    private void performAdapterViewItemClick() {
        View child = this;
        ViewParent parent = getParent();
        // Walks up to the nearest AdapterView ancestor; child ends as that list's direct child,
        // the view whose position the list knows.
        while (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(child);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        // Worked out from the current place on each call, unlike mReportedStatus, which only
        // changes when a change is dispatched or recorded.
        int surfaceLeft = surface.getLeft();
        if (surfaceLeft == getPaddingLeft()) {
            return Status.Close;
        }
        return surfaceLeft == getOpenLeft() ? Status.Open : Status.Middle;
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void addOnLayoutListener(OnLayout l) {
        mOnLayoutListeners.add(l);
    }

    public void open() {
        open(true, true);
    }

    /**
     * @param smooth animate the surface there
     * @param notify tell the swipe listeners
     */
    public void open(boolean smooth, boolean notify) {
        moveSurfaceTo(getOpenLeft(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurfaceTo(getPaddingLeft(), smooth, notify);
    }

    private void moveSurfaceTo(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null || getBottomView() == null) {
            return;
        }
        if (smooth) {
            // An animated move is reported through onViewPositionChanged as the helper settles the
            // surface, with computeScroll driving each frame.
            if (mDragHelper.smoothSlideViewTo(surface, left, getPaddingTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
        // Stops any running slide before the jump so the slide can't move the surface afterwards.
        mDragHelper.abort();
        surface.offsetLeftAndRight(left - surface.getLeft());
        layoutBottomView();
        if (notify) {
            dispatchSwipeEvent();
        } else {
            // Records the new status without callbacks, so a later move is compared with where the
            // surface really is.
            mReportedStatus = getOpenStatus();
        }
        invalidate();
    }
}
