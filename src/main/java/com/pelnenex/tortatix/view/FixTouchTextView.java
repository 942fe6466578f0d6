/*
 * An EmojiconTextView whose three constructors all chain into the three-argument one, so
 * initTouchListener runs on every construction path. It also stores an optional
 * NoSpanClickListener, whose callback takes a View.
 */
package com.pelnenex.tortatix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class FixTouchTextView extends EmojiconTextView {
    public FixTouchTextView(Context context) {
        this(context, null);
    }

    public FixTouchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixTouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
    }

    NoSpanClickListener mNoSpanClickLinstener;

    public interface NoSpanClickListener {
        void noSpanClick(View v);
    }

    /**
     * Replaces any earlier listener; a null argument is stored as given.
     */
    public void setNoSpanClickListener(NoSpanClickListener listener) {
        mNoSpanClickLinstener = listener;
    }

}
