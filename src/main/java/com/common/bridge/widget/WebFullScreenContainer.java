/*
 * FrameLayout used as a full-screen holder that consumes every touch event it receives. Only the
 * single-argument constructor sets a black background; the others keep what attributes or the
 * theme give.
 */
package com.common.bridge.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class WebFullScreenContainer extends FrameLayout {

    public WebFullScreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public WebFullScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebFullScreenContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming each event keeps touches no child handled from reaching views underneath the
        // container.
        return true;
    }
}
