/*
 * Caps the text of an emoji-capable text view at a set number of lines by cutting the text itself
 * and appending "...". The constructors chain to the three-argument one, which reads the line
 * limit from a styled attribute. Before each draw, onDraw compares the laid-out line count with
 * that limit.
 */
package com.pelnenex.tortatix.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class FixSpanEllipsizeTextView extends EmojiconTextView {

    // 最大显示多少行
    private int maxShowLineCount = 1;

    public FixSpanEllipsizeTextView(Context context) {
        this(context, null);
    }

    public FixSpanEllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixSpanEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);

    }

    private void initAttr(Context context,
                          AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixSpanEllipsizeTextView);

        // Index 0 is the first attribute of the FixSpanEllipsizeTextView styleable; when the
        // attribute is absent, the default of one line is kept.
        maxShowLineCount = a.getInt(0, maxShowLineCount);

        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        int lineCount = layout.getLineCount();
        if (lineCount > maxShowLineCount) {
            // Example: with a limit of 2 and a layout of 4 lines, index is 1; if the second line's
            // visible end is 40, the first 37 characters are kept and "..." is added, so the
            // result has 40 characters.
            int index = maxShowLineCount - 1;
            int end = getLayout().getLineVisibleEnd(index);
            if (text.length() > end) {
                int truncateNum = 3;
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Math.max keeps the cut point at zero or above when fewer than three characters
                // are visible, leaving just "...".
                sb.append(text.subSequence(0, Math.max(0, end - truncateNum))).append("...");
                // Replacing the text during drawing gives a new layout, and later draws run the
                // same check against it.
                setText(sb);
            }
        }
        super.onDraw(canvas);
    }

}
