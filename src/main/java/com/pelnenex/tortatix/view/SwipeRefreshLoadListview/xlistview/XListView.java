/*
 * Adds a pull-down header and a pull-up footer to a ListView, and their sizes follow the finger.
 * onTouchEvent turns vertical moves, damped by OFFSET_RADIO, into the header's height or the
 * footer's bottom margin. On release it starts a refresh or a load when the pull passed its
 * threshold, calls the listener, and animates back with the shared Scroller. computeScroll applies
 * that animation frame by frame to the target chosen by mScrollBack. setHeaderState and
 * setFooterState set the arrow, the progress bars and the hint text. The list is its own scroll
 * listener, which lets it learn the total row count.
 */
package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.XlistviewFooterBinding;
import com.pelnenex.tortatix.databinding.XlistviewHeaderBinding;

/**
 * ListView with pull-down-to-refresh (a header that shows a hint, the last refresh time and a
 * progress bar) and pull-up-to-load-more (a footer). The owner gets onRefresh / onLoadMore through
 * IXListViewListener and ends them with stopRefresh / stopLoadMore. Attribute showText (default
 * true): false shows only a centred progress bar in the header, no hint and no time.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The value stored in mScrollBack, which tells computeScroll whether the running animation
     * drives the header height or the footer margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * In milliseconds, for the Scroller animations that bring the header or footer back.
     */
    private static final int SCROLL_DURATION = 400;
    /** Pull the footer up by this many pixels to load more. */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /** The finger moves this many times farther than the header or footer. */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int ROTATE_ANIM_DURATION = 180;

    /**
     * Shared by the header and the footer; for the footer, STATE_REFRESHING means loading. Only
     * the footer is ever set to STATE_NO_MORE.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_NO_MORE = 3;

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * -1 means no touch is being tracked; it is set back to -1 on each release.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private XlistviewHeaderBinding mHeader;
    /**
     * Stays 0 until the first global layout. After that it is the height the header must pass to
     * trigger a refresh, and the height it rests at while refreshing.
     */
    private int mHeaderViewHeight;
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;
    /**
     * True from the release that fires onRefresh until stopRefresh is called; while true, no
     * second refresh starts.
     */
    private boolean mPullRefreshing = false;
    private boolean mShowText = true;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;

    private XlistviewFooterBinding mFooter;
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore or loadEnd; while true, further loads are
     * blocked.
     */
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    /**
     * Set by loadEnd and cleared only by setPullLoadEnable(true); while true, neither pulling nor
     * tapping the footer loads.
     */
    private boolean mLoadEnd = false;

    /**
     * Kept by onScroll and used to tell when the footer row is the last visible one.
     */
    private int mTotalItemCount;
    private int mScrollBack;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // showText is read once here, before initWithContext builds the header from it; recycle
        // returns the TypedArray to the system.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XListView);
        mShowText = a.getBoolean(R.styleable.XListView_showText, true);
        a.recycle();
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Uses super, because this class's override only stores an outside listener; the list
        // itself must receive the onScroll calls.
        super.setOnScrollListener(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeader = XlistviewHeaderBinding.inflate(inflater);
        // The header is as tall as the pull; it starts closed.
        mHeader.getRoot().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // INVISIBLE, not GONE, so the hint still takes its space in the header.
        mHeader.xlistviewHeaderText.setVisibility(mShowText ? View.VISIBLE : View.INVISIBLE);
        mHeader.xlistviewHeaderProgressbarCenter.setVisibility(View.GONE);
        // Added with no data and not selectable, so tapping the header does nothing.
        addHeaderView(mHeader.getRoot(), null, false);

        // Turns the arrow 180° about its centre; fillAfter keeps the arrow at the end angle after
        // the animation.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        // This first call still sets the hint: the early return in setHeaderState needs a
        // non-empty hint, and the hint is empty at this point.
        setHeaderState(STATE_NORMAL);

        mFooter = XlistviewFooterBinding.inflate(inflater);
        // Tapping the footer starts a load, with the same guards as pulling it up.
        mFooter.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Makes the footer content 0 high and not clickable until loading is turned on.
        setPullLoadEnable(false);

        // The full header height is known only after the first layout.
        mHeader.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Measures the header content, not the header root, because the root's
                        // height is the pull and starts at 0.
                        mHeaderViewHeight = mHeader.xlistviewHeaderContent.getHeight();
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it is always the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooter.getRoot(), null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the header content is hidden; onTouchEvent checks mEnablePullRefresh, so the header
        // cannot be pulled open either.
        mHeader.xlistviewHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            hideFooter();
        } else {
            // Turning loading back on clears an earlier loadEnd and any load still marked as
            // running.
            mLoadEnd = false;
            mPullLoading = false;
            showFooter();
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * 没有更多数据：底部显示提示，不再加载
     */
    public void loadEnd() {
        // Clearing mPullLoading means a later stopLoadMore does nothing and keeps the no-more
        // hint.
        mPullLoading = false;
        mLoadEnd = true;
        showFooter();
        setFooterState(STATE_NO_MORE);
    }

    /**
     * 停止刷新，收起头部
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running, so calling it more than once does no harm.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // mPullRefreshing must be false before this call, so resetHeaderHeight scrolls to 0
            // and does not stop at the full height.
            resetHeaderHeight();
            setHeaderState(STATE_NORMAL);
        }
    }

    /**
     * 停止加载更多，恢复底部
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // If loadEnd came in while the load was running, the footer shows the no-more hint
            // rather than the normal one.
            setFooterState(mLoadEnd ? STATE_NO_MORE : STATE_NORMAL);
        }
    }

    /**
     * 设置头部显示的上次刷新时间
     */
    public void setRefreshTime(String time) {
        mHeader.xlistviewHeaderTime.setText(time);
    }

    /**
     * 设置头部时间一栏的可见性(View.VISIBLE / GONE)
     */
    public void setTimeLinearLayout(int visibility) {
        mHeader.xlistviewLayoutHeaderTime.setVisibility(visibility);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // This list listens itself and passes every call on.
        mScrollListener = l;
    }

    private void setHeaderState(int state) {
        // Skips the work when the state has not changed, unless the hint is still empty, as it is
        // on the first call.
        if (state == mHeaderState && mHeader.xlistviewHeaderHintTextview.getText().length() > 0) {
            return;
        }
        if (state == STATE_REFRESHING) {
            mHeader.xlistviewHeaderArrow.clearAnimation();
            mHeader.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
            // With showText false, the side progress bar is hidden and the centred bar shows
            // instead.
            mHeader.xlistviewHeaderProgressbar.setVisibility(mShowText ? View.VISIBLE : View.INVISIBLE);
            mHeader.xlistviewHeaderProgressbarCenter.setVisibility(mShowText ? View.GONE : View.VISIBLE);
        } else {
            mHeader.xlistviewHeaderArrow.setVisibility(mShowText ? View.VISIBLE : View.INVISIBLE);
            mHeader.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
            mHeader.xlistviewHeaderProgressbarCenter.setVisibility(View.GONE);
        }
        switch (state) {
            case STATE_NORMAL:
                // Coming back from READY turns the arrow back down; coming back from REFRESHING
                // clears the arrow's old animation.
                if (mHeaderState == STATE_READY) {
                    mHeader.xlistviewHeaderArrow.startAnimation(mRotateDownAnim);
                }
                if (mHeaderState == STATE_REFRESHING) {
                    mHeader.xlistviewHeaderArrow.clearAnimation();
                }
                mHeader.xlistviewHeaderHintTextview.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                // The guard stops the arrow's up animation from restarting on every move while the
                // header is already past the threshold.
                if (mHeaderState != STATE_READY) {
                    mHeader.xlistviewHeaderArrow.clearAnimation();
                    mHeader.xlistviewHeaderArrow.startAnimation(mRotateUpAnim);
                    mHeader.xlistviewHeaderHintTextview.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                mHeader.xlistviewHeaderHintTextview.setText(R.string.loading);
                break;
            default:
                break;
        }
        mHeaderState = state;
    }

    private void setFooterState(int state) {
        // While loading, the progress bar takes the place of the hint, and the hint text is left
        // as it was.
        mFooter.xlistviewFooterProgressbar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        mFooter.xlistviewFooterHintTextview.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
        if (state == STATE_READY) {
            mFooter.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_NO_MORE) {
            mFooter.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_no_more);
        } else if (state == STATE_NORMAL) {
            mFooter.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    private int getHeaderVisibleHeight() {
        // The header root's layout height is the part that is shown, set by each pull.
        return mHeader.getRoot().getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getRoot().getLayoutParams();
        // Clamped at 0, so pushing up past the closed header never gives a negative height.
        lp.height = Math.max(0, height);
        mHeader.getRoot().setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        // The footer's pull is shown as the bottom margin of its content, so the content rises
        // above the list's last row.
        return ((LinearLayout.LayoutParams) mFooter.xlistviewFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooter.xlistviewFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        mFooter.xlistviewFooterContent.setLayoutParams(lp);
    }

    private void hideFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooter.xlistviewFooterContent.getLayoutParams();
        lp.height = 0;
        mFooter.xlistviewFooterContent.setLayoutParams(lp);
        // The footer is made not clickable so a tap on the hidden footer cannot start a load.
        mFooter.getRoot().setClickable(false);
    }

    private void showFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooter.xlistviewFooterContent.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFooter.xlistviewFooterContent.setLayoutParams(lp);
        mFooter.getRoot().setClickable(true);
    }

    private void updateHeaderHeight(float delta) {
        // Example: header at 120 px, finger moves 90 px down, delta 90/1.8 = 50, header becomes
        // 170 px.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // The state is left alone while a refresh runs. Example: with a full height of 200, a
            // visible height of 210 gives READY and 200 gives NORMAL.
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its first row while the header grows.
        setSelection(0);
    }

    /**
     * Scrolls the header back: closed, or to its full height while refreshing.
     */
    private void resetHeaderHeight() {
        // Example: height 300, full 200, refreshing: scroll from 300 by -100 to 200; if not
        // refreshing, scroll from 300 to 0.
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // A refreshing header at or below its full height stays where it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // In startScroll the y values stand for the header height; computeScroll writes them back
        // as the height.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Example: margin 40 plus a delta of 15 gives 55, which is above 50, so the footer shows
        // READY.
        int height = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading && !mLoadEnd) {
            setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // A margin of 0 needs no animation.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Ignored when loading is off, a load is already running, or there is no more data.
        if (!mEnablePullLoad || mPullLoading || mLoadEnd) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_REFRESHING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a move that arrives without a down event first, so the first delta is 0 and not a
        // jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, which pulls the header; negative pulls the
                // footer.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch comes first, so when both ends are shown, for example with a
                // short list, a downward move grows the header.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 第一项显示，且头部已露出或在下拉
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 最后一项显示，且在上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every action other than down and move, such as up or cancel, counts as a release.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Releasing above the full height starts the refresh; the resetHeaderHeight
                    // call below then trims the header back to its full height.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // Releasing with the margin above 50 loads; the margin then animates back to 0
                    // either way.
                    if (mEnablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The ListView still gets every event, so it scrolls normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has finished, which ends the
        // frames.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            // Asks for another frame, so computeScroll runs again until the Scroller is done.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Passes the event on to any listener set through setOnScrollListener.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The total counts the header and footer rows too.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
