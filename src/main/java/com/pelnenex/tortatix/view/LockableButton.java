/*
 * A Button with a locked and an unlocked look. lock and release both go through changeButtonState,
 * which picks the background and the text colour and, when lock support is on, switches
 * clickability. lock can also disable the button, depending on isLockEnable, while release always
 * re-enables it.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelnenex.tortatix.R;

/**
 * 锁定后不可点击的Button
 */
public class LockableButton extends Button {
    boolean mSupportLock = true;// 是否支持锁定状态
    boolean isLockEnable = true;// 锁定状态下是否允许点击
    /** 解锁后的背景资源id */
    private int mClickableRes = -1;
    /** 锁定后的字体颜色 */
    private int mLockedTextColor = -1;

    public LockableButton(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    private void changeButtonState(boolean isClickable) {
        int resId;
        int textColorId;
        if (isClickable) {
            textColorId = R.color.white;
            resId = mClickableRes;
            // -1 means no custom background was set, so the default selector is used.
            if (resId == -1)
                resId = R.drawable.selector_button_default;
        } else {
            if (mLockedTextColor != -1)
                textColorId = mLockedTextColor;
            else
                textColorId = R.color.text_black;
            resId = R.drawable.shape_button_lock;
        }
        // With lock support off, only the look changes and the button stays as clickable as it
        // was.
        if (mSupportLock)// 是否支持锁定
            setClickable(isClickable);
        setBackgroundResource(resId);
        // The colour is looked up as a resource id, so setLockTextColor must be given a colour
        // resource id, not a colour value.
        setTextColor(getResources().getColor(textColorId));
    }

    /** 锁定按钮 */
    public void lock() {
        changeButtonState(false);
        // Example: after setLockEnable(false), lock() also calls setEnabled(false). With the
        // default of true, the button stays enabled and only its clickability follows the lock.
        if (!isLockEnable)
            setEnabled(false);
    }

    /** 解锁按钮 */
    public void release() {
        changeButtonState(true);
        // release always re-enables, undoing the setEnabled(false) that lock may have applied.
        setEnabled(true);
    }

    /**
     * 设置可点击状态下的 背景资源id
     *
     * @param res
     */
    public void setClickableRes(int res) {
        mClickableRes = res;
    }

    /**
     * 设置锁定状态下是否允许点击
     *
     * @param enable
     */
    public void setLockEnable(boolean enable) {
        isLockEnable = enable;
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
