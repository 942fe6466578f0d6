/*
 * A Button subclass that swaps only its text colour between an unlocked and a locked look. When
 * lock support is on, it also switches clickability. Its only constructor takes attributes, and
 * lock and release both go through changeButtonState.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelnenex.tortatix.R;

/**
 * 锁定后不可点击的TextView
 */
public class LockableTextView extends Button {
    boolean mSupportLock = true;// 是否支持锁定状态
    /**
     * 锁定后的字体颜色
     */
    private int mLockedTextColor = -1;

    public LockableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    private void changeButtonState(boolean isClickable) {
        int textColorId;
        if (isClickable) {
            // The unlocked colour is fixed, and there is no setter for it.
            textColorId = R.color.bottom_tab_text_selected;
        } else {
            if (mLockedTextColor != -1)
                textColorId = mLockedTextColor;
            else
                textColorId = R.color.edging_line;
        }
        // With lock support off, lock and release change only the text colour.
        if (mSupportLock)// 是否支持锁定
            setClickable(isClickable);
        // mLockedTextColor is passed to getColor as a resource id, so it must name a colour
        // resource.
        setTextColor(getResources().getColor(textColorId));
    }

    /**
     * 锁定按钮
     */
    public void lock() {
        changeButtonState(false);
    }

    /**
     * 解锁按钮
     */
    public void release() {
        changeButtonState(true);
    }


    /**
     * 设置锁定后的字体颜色
     *
     * @param res
     */
    public void setLockTextColor(int res) {
        mLockedTextColor = res;
    }

    public void setSupportLock(boolean lock) {
        mSupportLock = lock;
    }


}
