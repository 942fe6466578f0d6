/*
 * Draws a run of spanned text on a rounded rectangle of its own colour, padded left and right by
 * the corner radius.
 */
package com.pelnenex.tortatix.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class BackgroundSpan @JvmOverloads constructor(
    private val textColor: Int,
    private val bgColor: Int,
    private val radius: Int = 0
) : ReplacementSpan() {

    private var size: Int = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.color = bgColor
        paint.isAntiAlias = true
        // draw the rectangle
        canvas.drawRoundRect(
            RectF(x, y + paint.ascent(), x + size, y + paint.descent()),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        paint.color = textColor
        // draw the text
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // The stored width is the text width plus the radius on each side, which draw reuses for
        // the rectangle. For example, 40px of text with radius 6 gives 52.
        size = paint.measureText(text, start, end).toInt() + radius * 2
        return size
    }
}
