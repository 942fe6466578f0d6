/*
 * Vertical or horizontal list layout that turns down every request from a child view to bring a
 * rectangle on screen, such as on focus, so the list does not scroll for them.
 */
package com.obribex.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 详细布局 Manager
 *
 * 子 View 请求显示区域时不自动滚动
 */
public class DetailLayoutManager extends LinearLayoutManager {

    public DetailLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child,
                                                 Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false tells RecyclerView that no scroll happened.
        return false;
    }
}
