/*
 * A text span that draws its characters with a two-color linear gradient instead of the paint's
 * plain color. getSize reports the measured width and copies the paint's font metrics, so line
 * height matches unstyled text. draw builds a new shader on every call: an orientation of 0 gives
 * a horizontal gradient, and any other value gives a vertical one.
 */
package com.pelnenex.tortatix.view.textview.style;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 实现渐变字体样式，使用示例：
 * SpannableString ss = new SpannableString(owner.name);
 * ss.setSpan(new LinearGradientFontSpan(0xffff4444, 0xff33b5e5, 0), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
 * owner.nameTV.setText(ss);
 */

public class LinearGradientFontSpan extends ReplacementSpan {

    private int mStartColor;
    private int mEndColor;
    private int mOrientation;

    public LinearGradientFontSpan(int startColor, int endColor, int orientation) {
        mStartColor = startColor;
        mEndColor = endColor;
        mOrientation = orientation;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x, int top, int y, int bottom,
            Paint paint) {

        Shader shader = null;
        if (mOrientation == 0) {
            // The gradient length is the text size times the length of the whole text, not just
            // start..end; for example, a size of 40 and 5 characters gives 200 px. It starts at
            // canvas x 0 rather than at x, and REPEAT tiles it beyond that length.
            shader = new LinearGradient(0, 0, paint.getTextSize() * text.length(), 0, mStartColor, mEndColor, Shader.TileMode.REPEAT); // 横向渐变
        } else {
            // The vertical gradient spans one line's descent-to-ascent height, measured from
            // canvas y 0.
            shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), mStartColor, mEndColor,
                    Shader.TileMode.REPEAT); // 竖向渐变
        }
        // The shader is set on the paint that was passed in, so drawText fills the glyphs with the
        // gradient.
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metricsInt) {
        // The width is truncated to whole pixels.
        int width = (int)paint.measureText(text, start, end);
        Paint.FontMetricsInt metricsIntSelf = paint.getFontMetricsInt();
        // metricsInt may be null when only the width is wanted; when it is present, copying the
        // paint's own metrics leaves the line height as it would be without the span.
        if (metricsInt != null) {
            metricsInt.top = metricsIntSelf.top;
            metricsInt.ascent = metricsIntSelf.ascent;
            metricsInt.descent = metricsIntSelf.descent;
            metricsInt.bottom = metricsIntSelf.bottom;
        }

        return width;
    }

}
