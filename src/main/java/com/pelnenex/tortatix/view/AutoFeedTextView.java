package com.pelnenex.tortatix.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that feeds a new line as soon as the next character no longer fits, instead of
 * breaking at word boundaries, so mixed Chinese, Latin and digit text (a name, an account) fills
 * every line to the right edge.
 */
public class AutoFeedTextView extends AppCompatTextView {

    /**
     * The text as set by the caller, before line feeds are put in. No initializer: TextView's
     * constructor already calls setText.
     */
    private CharSequence mRawText;
    private boolean mFeeding;

    public AutoFeedTextView(Context context) {
        super(context);
    }

    public AutoFeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mFeeding) {
            mRawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && availableWidth > 0
                && mRawText != null) {
            String fed = feedLines(mRawText.toString(), getPaint(), availableWidth);
            if (!fed.equals(getText().toString())) {
                mFeeding = true;
                setText(fed);
                mFeeding = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Puts a '\n' before every character that would pass the width; the caller's own line feeds
     * are kept.
     */
    private static String feedLines(String rawText, TextPaint paint, float width) {
        StringBuilder fed = new StringBuilder();
        String[] lines = rawText.replaceAll("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            float lineWidth = 0;
            for (int c = 0; c < line.length(); c++) {
                char ch = line.charAt(c);
                float charWidth = paint.measureText(String.valueOf(ch));
                if (lineWidth + charWidth > width && lineWidth > 0) {
                    fed.append('\n');
                    lineWidth = 0;
                }
                fed.append(ch);
                lineWidth += charWidth;
            }
            if (i < lines.length - 1) {
                fed.append('\n');
            }
        }
        return fed.toString();
    }
}
