/*
 * Emoji-capable text field with the same two optional hooks: one can wrap the keyboard's input
 * connection, and the other takes over the paste action from the context menu. Other menu items,
 * and hooks left unset, fall back to the parent.
 */
package com.pelnenex.tortatix.view.inputlimit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * description: 支持输入监听和粘贴监听
 */
public class InputOverLimitEmojiEditText extends EmojiconEditText {

    private DealInputListener mDealInputListener;
    private DealPasteListener mDealPasteListener;

    public InputOverLimitEmojiEditText(Context context) {
        super(context);
    }

    public InputOverLimitEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputOverLimitEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (mDealInputListener != null) {
            // The parent builds the connection first; the listener may then return a wrapper
            // around it or a different one.
            return mDealInputListener.dealInput(super.onCreateInputConnection(outAttrs));
        } else {
            return super.onCreateInputConnection(outAttrs);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (android.R.id.paste == id) {
            if (mDealPasteListener != null) {
                // When a paste listener is set, its boolean decides the menu result and the
                // parent's paste is skipped.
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
