package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView that keeps its own vertical scrolling inside a scrolling or dragging parent: while the
 * page can still scroll in the finger's direction, the parent is asked not to take the gesture.
 */
public class ScrollWebView extends WebView {

    private float mLastY;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = event.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Finger moving down scrolls the page up (direction -1) and the other way round.
                    int direction = event.getY() > mLastY ? -1 : 1;
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                    mLastY = event.getY();
                    break;
                default:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
