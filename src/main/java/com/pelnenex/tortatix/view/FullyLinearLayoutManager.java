/*
 * A LinearLayoutManager that sizes its RecyclerView to fit the content. onMeasure measures every
 * adapter item through the recycler and sums their sizes along the orientation. It takes the
 * cross-axis size from the first item only, and uses the parent's size on any axis whose mode is
 * EXACTLY. measureScrapChild writes each item's size into the shared mMeasuredDimension buffer,
 * which onMeasure reads straight after each call.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FullyLinearLayoutManager";

    /**
     * Reused for every item: index 0 holds width plus horizontal margins, index 1 holds height
     * plus vertical margins. If measuring an item throws, the buffer keeps the previous item's
     * values and onMeasure adds those instead.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
* 测量RecyclerView某一个子View
* */
private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
    try {
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // getChildMeasureSpec subtracts the layout manager's padding and applies the item's
            // own layout width or height, such as MATCH_PARENT or a fixed size.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // The view is handed back to the recycler after measuring, so the same views can be
            // reused for the real layout pass.
            recycler.recycleView(view);
        }
    } catch (Exception e) {
        // Any failure, such as a position the adapter cannot bind, is only printed. The loop in
        // onMeasure keeps going with the buffer unchanged.
        e.printStackTrace();
    }
}

/**
* @param recycler
* @param state
* @param widthSpec    当要求RecyclerView算自己的宽高时 widthSpec和heightSpec则为父容器给的值(两个宽高中总会有一个要求我们自己算的，此时的widthSpec和heightSpec则是第二次传进来的，大小为子View宽高之和)
* 当要求RecyclerView算子View的宽高时 widthSpec和heightSpec只是给RecyclerView设置的 测量模式为unspecified(未明确)的明确值
* @param heightSpec
*/
@Override
public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    //获取宽高测量模式
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);

    //获取宽高值
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    int width = 0;
    int height = 0;

    //计算子View宽高
    for (int i = 0; i < getItemCount(); i++) {
        //测量RecyclerView子View
        measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                mMeasuredDimension);

        //计算子View总宽高
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            // In horizontal mode widths add up along the row, and the row's height is item 0's
            // height, even when a later item is taller.
            width += mMeasuredDimension[0];
            if (i == 0) {
                height = mMeasuredDimension[1];
            }
        } else {
            // Example: vertical list, items measuring 40, 50 and 60 px tall with the first 300 px
            // wide, and width mode AT_MOST: the measured size becomes 300 by 150.
            height += mMeasuredDimension[1];
            if (i == 0) {
                width = mMeasuredDimension[0];
            }
        }
    }

    //设置宽高
    setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ? widthSize : width, (heightMode == View.MeasureSpec.EXACTLY) ? heightSize : height);
}
}
