/*
 * A LinearLayout that the caller fills one view at a time. Each view gets margins from the
 * dimen_5_dip resource and, if an ItemClickListener is set, a click handler that reports the
 * view's position. Views are only removed from a given index to the end, so the remaining children
 * keep the positions captured when they were added. The text and color of the last child can be
 * changed when it is a TextView.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

public class TextListLinearView extends LinearLayout {
    private static final String TAG = "TextListLinearView";
    ItemClickListener listener;

    public TextListLinearView(Context context) {
        this(context, null);
    }

    public TextListLinearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextListLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

    }

    public void addNewView(View view) {
        // A null view is logged and nothing is added. Only views added while a listener is set get
        // a click handler.
        if (view == null) {
            PalLog.e(TAG, "addView:input is null>error!'");
            return;
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins((int) getResources().getDimension(R.dimen.dimen_5_dip), (int) getResources().getDimension(R.dimen.dimen_5_dip), (int) getResources().getDimension(R.dimen.dimen_5_dip), (int) getResources().getDimension(R.dimen.dimen_5_dip));
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.weight = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(param);
        this.addView(view);
        if (this.listener != null) {
            // The position is captured at add time. The handler reads this.listener when clicked,
            // so a later setListener changes which listener receives clicks from views that
            // already have handlers.
            final int index = this.getChildCount() - 1;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextListLinearView.this.listener.itemClick(v, index);
                }
            });
        }
    }

    public void cleanAll() {
        this.removeFromIndexToEnd(0);
    }

    public int getCurrentChildCount() {
        return this.getChildCount();
    }

    public TextListLinearView.ItemClickListener getListener() {
        return this.listener;
    }

    public void setListener(TextListLinearView.ItemClickListener l) {
        this.listener = l;
    }

    /**
     * Removes at the same index count minus index times, because each removal shifts the later
     * children down; for example, 5 children and index 2 removes 3 views. An index at or beyond
     * the count is logged and nothing is removed, so cleanAll on an empty layout logs an error.
     */
    public void removeFromIndexToEnd(int index) {
        int count = this.getChildCount();
        if (index >= count) {
            PalLog.e(TAG, "removeFromIndexToEnd:startIndex is bigger than childCount>error!");
            return;
        }

        for (int i = index; i < count; ++i) {
            this.removeViewAt(index);
        }
    }

    /**
     * Returns false only for null text or an empty layout. It returns true even when the last
     * child is not a TextView and nothing was changed.
     */
    public boolean setLastViewText(String text) {
        if (text == null) {
            PalLog.e(TAG, "setLastViewText:content is null>error!");
            return false;
        }

        int count = this.getChildCount();
        if (count < 1) {
            PalLog.e(TAG, "setLastViewText:count is 0>error!");
            return false;
        }

        View view = this.getChildAt(count - 1);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }


        return true;
    }

    /**
     * Returns false only for an empty layout. It returns true even when the last child is not a
     * TextView.
     */
    public boolean setLastViewTextColor(int myTextColor) {

        int count = this.getChildCount();
        if (count < 1) {
            PalLog.e(TAG, "setLastViewTextColor:count is 0>error!");
            return false;
        }

        View view = this.getChildAt(count - 1);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(myTextColor);
        }


        return true;
    }

    public interface ItemClickListener {
        void itemClick(View view, int position);
    }
}
