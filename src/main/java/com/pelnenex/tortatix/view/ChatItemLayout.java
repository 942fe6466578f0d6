/*
 * Row container that, in select mode, takes every touch away from its children so the row itself
 * handles taps, for example to select the item.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ChatItemLayout extends LinearLayout {
    public ChatItemLayout(Context context) {
        super(context);
    }

    public ChatItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isSelectMode = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout's onTouchEvent and cancels
        // it for the child.
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }
}
