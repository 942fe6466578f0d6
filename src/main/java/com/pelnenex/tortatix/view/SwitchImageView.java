/*
 * An ImageButton whose background switches between two images according to a checked flag. The
 * image ids come from XML attributes, and setChecked redraws at once, so the button starts
 * unchecked with the normal image.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.pelnenex.tortatix.R;

/**
 * Desc:开关按钮;有两种状态,选中,未选中
 */
public class SwitchImageView extends ImageButton {
    private boolean isChecked = false;
    private int normalImgId;
    private int checkedImgId;


    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchImageView(Context context, AttributeSet attrs,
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
                R.styleable.SwitchImageView);
        // Index 1 of the SwitchImageView styleable array is the normal image and index 0 the
        // checked one; a missing attribute gives 0, which clears the background.
        normalImgId = typedArray.getResourceId(1, 0);
        checkedImgId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    /**
     * 根据按钮的状态,设置背景图片
     */
    private void setBg() {

            if (isChecked) {
                setBackgroundResource(checkedImgId);
            } else {
                setBackgroundResource(normalImgId);
            }


    }

    public void setChecked(boolean isChecked){
        // Unlike in SwitchButton, storing the flag and redrawing happen together, so no separate
        // refresh call is needed.
        this.isChecked = isChecked;
        setBg();
    }
}
