/*
 * Text field that lets outside code wrap or replace the input connection made for the keyboard,
 * and take over the paste menu action. Each hook is optional; with none set, the field behaves
 * like its parent.
 */
package com.pelnenex.tortatix.view.inputlimit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.pelnenex.tortatix.view.ClearEditText;

/**
 * description: 支持输入监听和粘贴监听
 */
public class InputOverLimitClearEditText extends ClearEditText {

    private DealInputListener mDealInputListener;
    private DealPasteListener mDealPasteListener;

    public InputOverLimitClearEditText(Context context) {
        super(context);
    }

    public InputOverLimitClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputOverLimitClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (mDealInputListener != null) {
            // The listener receives the parent's connection, and its return value is what the
            // keyboard uses, so it may wrap that connection to filter input.
            return mDealInputListener.dealInput(super.onCreateInputConnection(outAttrs));
        } else {
            return super.onCreateInputConnection(outAttrs);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (android.R.id.paste == id) {
            if (mDealPasteListener != null) {
                // The listener's result is returned directly, and the parent's paste never runs.
                return mDealPasteListener.dealPaste();
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void setDealInputListener(DealInputListener listener) {
        mDealInputListener = listener;
    }

    public void setDealPasteListener(DealPasteListener listener) {
        mDealPasteListener = listener;
    }
}
