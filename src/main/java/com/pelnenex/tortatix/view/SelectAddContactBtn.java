package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button on a selectable contact row that adds the contact: each click flips its selected
 * state, so a selector drawable shows "add" or "added".
 */
public class SelectAddContactBtn extends AppCompatImageButton {

    public SelectAddContactBtn(Context context) {
        super(context);
    }

    public SelectAddContactBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectAddContactBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        setSelected(!isSelected());
        return super.performClick();
    }
}
