package com.pelnenex.tortatix.view.cloudpiercingarrow.cardpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.pelnenex.tortatix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the first item's card lies on top and up to two more peek out below it,
 * each yOffsetStep lower and a little narrower. The top card can be swiped away to the left or
 * right, or sent away by code (disappearOnBtnClick); its item is then removed from the adapter
 * and the next card comes up. Attributes (card): itemMarginTop (space above the stack),
 * bottomMarginTop (space below it), yOffsetStep, widthHeightRate (card height / width; 0 lets the
 * card layout decide).
 */
public class CardSlidePanel extends ViewGroup {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    public static final int VANISH_TYPE_UP = 2;

    private static final int VIEW_COUNT = 3;
    private static final float SCALE_STEP = 0.06f;
    private static final int FLING_VELOCITY = 1000;

    public interface CardSwitchListener {
        /**
         * The card of this index is now on top (called after a card went away).
         */
        void onShow(int index);

        /**
         * The card of this index went away, to the VANISH_TYPE_* side.
         */
        void onCardDisappear(int index, int type);
    }

    /** Card views, the top card first. */
    private final List<View> mViewList = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    private CardAdapter<?> mAdapter;
    private CardSwitchListener mCardSwitchListener;

    private final int mItemMarginTop;
    private final int mBottomMarginTop;
    private final int mYOffsetStep;
    private final float mWidthHeightRate;

    /** The VANISH_TYPE_* of the card flying away, or -1. */
    private int mVanishType = -1;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindCards();
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.card);
        mItemMarginTop = a.getDimensionPixelSize(R.styleable.card_itemMarginTop, 0);
        mBottomMarginTop = a.getDimensionPixelSize(R.styleable.card_bottomMarginTop, 0);
        mYOffsetStep = a.getDimensionPixelSize(R.styleable.card_yOffsetStep, (int) (8 * dp));
        mWidthHeightRate = a.getFloat(R.styleable.card_widthHeightRate, 0f);
        a.recycle();
        mDragHelper = ViewDragHelper.create(this, 1f, mDragCallback);
    }

    public void setAdapter(CardAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        bindCards();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        mCardSwitchListener = listener;
    }

    /**
     * Makes or drops card views to match the items (at most VIEW_COUNT) and binds them.
     */
    private void bindCards() {
        int count = mAdapter == null ? 0 : Math.min(VIEW_COUNT, mAdapter.getCount());
        while (mViewList.size() < count) {
            View card = LayoutInflater.from(getContext()).inflate(mAdapter.getLayoutId(), this, false);
            mViewList.add(card);
            // Each later card goes underneath the ones before it.
            addView(card, 0);
        }
        while (mViewList.size() > count) {
            removeView(mViewList.remove(mViewList.size() - 1));
        }
        for (int i = 0; i < count; i++) {
            mAdapter.bindView(mViewList.get(i), i);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cardWidth = width - getPaddingLeft() - getPaddingRight();
        int cardHeight = 0;
        for (View card : mViewList) {
            int heightSpec;
            if (mWidthHeightRate > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec((int) (cardWidth * mWidthHeightRate), MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            card.measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY), heightSpec);
            cardHeight = Math.max(cardHeight, card.getMeasuredHeight());
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (!mViewList.isEmpty()) {
            height += mItemMarginTop + cardHeight + (mViewList.size() - 1) * mYOffsetStep + mBottomMarginTop;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mViewList.size(); i++) {
            View card = mViewList.get(i);
            int left = getPaddingLeft();
            int top = getPaddingTop() + mItemMarginTop + i * mYOffsetStep;
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
            card.setPivotX(card.getMeasuredWidth() / 2f);
            card.setPivotY(card.getMeasuredHeight());
            card.setScaleX(1f - i * SCALE_STEP);
        }
    }

    private View getTopCard() {
        return mViewList.isEmpty() ? null : mViewList.get(0);
    }

    /**
     * Sends the top card away to the VANISH_TYPE_* side, as a button on it does.
     */
    public void disappearOnBtnClick(int type) {
        View top = getTopCard();
        if (top == null || mVanishType != -1) {
            return;
        }
        int finalLeft = top.getLeft();
        int finalTop = top.getTop();
        if (type == VANISH_TYPE_LEFT) {
            finalLeft = -top.getWidth();
        } else if (type == VANISH_TYPE_RIGHT) {
            finalLeft = getWidth();
        } else {
            finalTop = -top.getHeight();
        }
        mVanishType = type;
        if (mDragHelper.smoothSlideViewTo(top, finalLeft, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onVanishEnd();
        }
    }

    private void onVanishEnd() {
        int type = mVanishType;
        mVanishType = -1;
        // Removing the item rebinds the cards, so the next item's card is on top.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mAdapter.removeItem(0);
        }
        if (mCardSwitchListener != null) {
            mCardSwitchListener.onCardDisappear(0, type);
            mCardSwitchListener.onShow(0);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mVanishType != -1 && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            onVanishEnd();
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getTopCard() && mVanishType == -1;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - getPaddingLeft();
            boolean vanish = Math.abs(dx) > getWidth() / 4 || Math.abs(xvel) > FLING_VELOCITY;
            if (vanish) {
                boolean toRight = Math.abs(xvel) > FLING_VELOCITY ? xvel > 0 : dx > 0;
                mVanishType = toRight ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT;
                mDragHelper.settleCapturedViewAt(toRight ? getWidth() : -releasedChild.getWidth(),
                        releasedChild.getTop());
            } else {
                mDragHelper.settleCapturedViewAt(getPaddingLeft(), releasedChild.getTop());
            }
            ViewCompat.postInvalidateOnAnimation(CardSlidePanel.this);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // A card sent away while the panel leaves the screen is gone all the same.
        if (mVanishType != -1) {
            mDragHelper.abort();
            onVanishEnd();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }
}
