/*
 * A Button with three background images chosen by two flags: an unclickable button shows one
 * image, and otherwise the checked flag picks between the other two. Resource ids come from XML
 * attributes or from setSwitchImageId. The state methods update the flags and then call setBg, but
 * setChecked and setCanClick only change state.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelnenex.tortatix.R;

/**
 * Desc:开关按钮;有三种状态,可以被操作,不能被操作,选中,未选中三种状态
 */
public class SwitchButton extends Button {
    private boolean isCanClick = true;
    private boolean isChecked;
    private int normalImgId;
    private int checkedImgId;
    private int unClickImgId;
    private SwitchButtonStateListener mSwitchButtonStateListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        setBg();
    }

    /**
     * 获得属性
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwitchButton);
        // These are positions in the SwitchButton styleable array: 1 is the normal image, 0 the
        // checked one and 2 the unclickable one. A missing attribute yields 0, and passing 0 to
        // setBackgroundResource clears the background.
        normalImgId = typedArray.getResourceId(1, 0);
        checkedImgId = typedArray.getResourceId(0, 0);
        unClickImgId =
                typedArray.getResourceId(2, 0);
        typedArray.recycle();
    }

    /**
     * 根据按钮的状态,设置背景图片
     */
    private void setBg() {
        // Clickability is tested first, so an unclickable button shows its unclickable image
        // whether it is checked or not.
        if (isCanClick){
            if (isChecked) {
                setBackgroundResource(checkedImgId);
            } else {
                setBackgroundResource(normalImgId);
            }
        } else {
            setBackgroundResource(unClickImgId);
        }

    }


    /**
     * 单击
     */
    public void click() {
        setCanClick(true);
        // Toggles from the current value, so a checked button becomes unchecked and the reverse;
        // click also makes the button clickable again.
        setChecked(!isChecked);
        setBg();
    }


    public boolean getChecked() {
        return isChecked;
    }

    public void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
        // Mirrors the flag onto View clickability, so an unclickable button also ignores touch
        // clicks.
        setClickable(isCanClick);
    }

    public void setChecked(boolean checked) {
        // Changes only the flag; the background changes on the next setBg call made by another
        // state method.
        this.isChecked = checked;
    }

    /**
     * 设置为选中状态
     */
    public void setCheckedState() {
        setCanClick(true);
        setChecked(true);
        setBg();

    }

    public void setSwitchButtonStateListener(SwitchButtonStateListener switchButtonStateListener) {
        mSwitchButtonStateListener = switchButtonStateListener;
    }

    public void setSwitchImageId(int normalId,int checked,int disable) {
        normalImgId = normalId;
        checkedImgId = checked;
        unClickImgId = disable;
        setBg();
    }

    /**
     * 设置按钮的状态为可操作,未选中
     */
    public void setUnCheckedState() {
        setCanClick(true);
        setChecked(false);
        setBg();
    }

    /**
     * 设置按钮的状态为不可操作
     */
    public void setUnClickableState() {
        setCanClick(false);
        setChecked(true);
        setBg();
    }

    public interface SwitchButtonStateListener {
        void onChecked(boolean isChecked);

        void onClickable(boolean isClickable);
    }

}
