/*
 * Draws an ImageSpan's drawable shifted right by startPadding and centred on the text line, and
 * reserves startPadding plus endPadding extra width around it.
 */
package com.velrofen.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {
    private int startPadding;
    public int endPadding;

    public PaddedImageSpan(Drawable b, int startPadding, int endPadding) {
        super(b);
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float transX = x + startPadding;
            // Centres the drawable on the midpoint of ascent and descent around baseline y: y=50,
            // ascent=-20, descent=5 and bounds bottom 20 give 85/2=42, minus 10, so 32.
            int transY = (y + fm.descent + y
                    + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(transX, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            // Any failure is logged and that span is not drawn.
            e.printStackTrace();
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (startPadding + endPadding + super.getSize(paint, text, start, end, fm));
    }
}
