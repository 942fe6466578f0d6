/*
 * Builds a row that slides sideways to reveal menu children beside its content. Measuring fixes
 * the content to the layout's size and sums the widths of the other visible children into a menu
 * width. Layout then places those children just past the right edge, or the left edge for the
 * other direction, so scrolling by up to that width reveals them. dispatchTouchEvent tracks drags,
 * scrolls within the menu range and on release animates open or shut, while onInterceptTouchEvent
 * keeps swipes, and taps that close the menu, away from the children. A static field shared by
 * every instance records the open row, so a touch on another row closes it.
 */
package com.tortatix.commonlib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tortatix.commonlib.R;

/**
 * 侧滑菜单布局：第一个子View（或 contentViewId）是内容，其余子View是菜单，左滑（leftSwipe）时菜单在右边，
 * 否则在左边。同一时间只有一个菜单打开；ios 模式下，有菜单打开时按下别的条目只会关闭那个菜单。
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SmoothExpandListener {
        void OnExpand(SwipeMenuLayout ownerSwipe);
    }

    /**
     * Set only by smoothExpand, and cleared only when that same instance closes or is detached.
     */
    private static SwipeMenuLayout sOpenedMenu;

    /**
     * Minimum travel in pixels before a move counts as a swipe.
     */
    private final int mTouchSlop;
    private boolean mSwipeEnable;
    private boolean mIos;
    private boolean mLeftSwipe;
    private int mContentViewId;
    private View mContentView;
    /**
     * Sum of the measured widths of the visible non-content children, recomputed in each
     * onMeasure; while it is zero, moves never swipe.
     */
    private int mMenuWidth;
    /**
     * Raw screen coordinates stay steady while the view scrolls under the finger, which view-local
     * coordinates would not.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSwiping;
    /**
     * Set on a down that closed another row's menu in ios mode; the whole gesture is then
     * consumed.
     */
    private boolean mBlockTouch;
    private ValueAnimator mAnimator;
    private SmoothExpandListener mSmoothExpandListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
        mSwipeEnable = ta.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        mIos = ta.getBoolean(R.styleable.SwipeMenuLayout_ios, true);
        mLeftSwipe = ta.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        mContentViewId = ta.getResourceId(R.styleable.SwipeMenuLayout_contentViewId, View.NO_ID);
        ta.recycle();
        // Being clickable makes the layout consume the down, so it keeps getting move and up
        // events even when no child takes them.
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            closeMenu();
        }
    }

    public void setSmoothExpandListener(SmoothExpandListener listener) {
        mSmoothExpandListener = listener;
    }

    /**
     * 立即关闭菜单（无动画）
     */
    public void closeMenu() {
        cancelAnimator();
        // A scroll offset of zero is the closed state; positive offsets reveal a right-side menu,
        // negative ones a left-side menu.
        scrollTo(0, 0);
        if (sOpenedMenu == this) {
            sOpenedMenu = null;
        }
    }

    public void smoothClose() {
        animateTo(0);
        if (sOpenedMenu == this) {
            sOpenedMenu = null;
        }
    }

    private void smoothExpand() {
        // The row is registered before animating, so a down on another row closes it even while it
        // is still opening.
        sOpenedMenu = this;
        animateTo(mLeftSwipe ? mMenuWidth : -mMenuWidth);
        if (mSmoothExpandListener != null) {
            mSmoothExpandListener.OnExpand(this);
        }
    }

    private View getContentView() {
        if (mContentView == null) {
            // The first non-null result is cached; while neither the id nor a first child gives a
            // view, null is returned and the lookup is retried on the next call.
            mContentView = mContentViewId != View.NO_ID ? findViewById(mContentViewId) : null;
            if (mContentView == null && getChildCount() > 0) {
                mContentView = getChildAt(0);
            }
        }
        return mContentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            // The first pass learns the content's natural size; the second pass forces it to
            // exactly the resolved size, so it fills the row.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content || child.getVisibility() == GONE) {
                continue;
            }
            // Each menu child gets the row's exact height and at most its width; a 300px row with
            // menus of 80 and 60 gives mMenuWidth 140.
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        // With width 300 and menus of 80 and 60, a left swipe places them at 300–380 and 380–440;
        // otherwise at -140–-60 and -60–0, so the last menu ends at the content's left edge.
        int left = mLeftSwipe ? width : -mMenuWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content || child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSwiping = false;
                mBlockTouch = false;
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                // A down anywhere on another row closes the open menu; in ios mode the rest of the
                // gesture is swallowed, so this row is neither clicked nor swiped.
                if (sOpenedMenu != null && sOpenedMenu != this) {
                    sOpenedMenu.smoothClose();
                    mBlockTouch = mIos;
                }
                if (mBlockTouch) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mBlockTouch) {
                    return true;
                }
                if (mSwipeEnable && mMenuWidth > 0) {
                    float x = ev.getRawX();
                    // A swipe starts only once horizontal travel passes the slop and exceeds
                    // vertical travel, which leaves vertical scrolling to the parent.
                    if (!mSwiping && Math.abs(x - mDownX) > mTouchSlop
                            && Math.abs(x - mDownX) > Math.abs(ev.getRawY() - mDownY)) {
                        mSwiping = true;
                        cancelAnimator();
                        // Once swiping starts, the parent is asked not to intercept the rest of
                        // the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mSwiping) {
                        // Moving the finger left lowers x and raises scrollX; with scrollX 40,
                        // last x 200 and x now 180 the target is 60, then clamped to [0,
                        // menuWidth] or [-menuWidth, 0].
                        int target = (int) (getScrollX() + mLastX - x);
                        int min = mLeftSwipe ? 0 : -mMenuWidth;
                        int max = mLeftSwipe ? mMenuWidth : 0;
                        scrollTo(Math.max(min, Math.min(max, target)), 0);
                    }
                    // mLastX advances before the swipe starts too, so the first swiping move
                    // applies only the delta since the previous event, not the whole slop
                    // distance.
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBlockTouch) {
                    return true;
                }
                // On release with a 140px menu the threshold is 42px, so letting go at 50 opens
                // the menu and at 40 closes it.
                if (mSwiping) {
                    // 滑出超过菜单宽度的三成就展开，否则收回
                    if (Math.abs(getScrollX()) > mMenuWidth * 0.3f) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                }
                break;
            default:
                break;
        }
        // Except in the blocked cases above, events still reach the children; taking the gesture
        // from them is left to onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Intercepting mid-swipe sends the children a cancel, so a button under the finger does
        // not fire on release.
        if (action == MotionEvent.ACTION_MOVE && mSwiping) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            if (mSwiping) {
                return true;
            }
            // 菜单打开时点内容区只收回菜单，不当作点击
            int scrollX = getScrollX();
            if (scrollX != 0) {
                float x = ev.getX();
                // Event x ignores the layout's own scroll; with width 300 and scrollX 140, x 100
                // is on the content and x 250 is on the menu, and for a left menu the content
                // starts at -scrollX.
                boolean onContent = scrollX > 0 ? x < getWidth() - scrollX : x > -scrollX;
                if (onContent) {
                    smoothClose();
                    // Taking the up gives the child under it a cancel instead of a click.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performLongClick() {
        // A long press does nothing during a swipe or while the menu is even partly open.
        return !mSwiping && getScrollX() == 0 && super.performLongClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An open row that is detached is closed without animation, and this also clears the
        // shared field.
        if (sOpenedMenu == this) {
            closeMenu();
        }
        super.onDetachedFromWindow();
    }

    private void animateTo(int x) {
        cancelAnimator();
        // The animation starts from the current offset, so it resumes from wherever a drag or a
        // cancelled animation stopped; it lasts 300 ms whatever the distance.
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        // Cancelling leaves the scroll where the animation stopped, and the next drag or animation
        // continues from there.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }
}
