/*
 * Wraps StaticLayout.Builder with stored settings: the constructor fixes the text range, paint and
 * width, the setters change spacing and padding and return the same instance for chaining, and
 * build passes every setting to a fresh StaticLayout.Builder. Alignment, ellipsize and maxLines
 * keep their defaults, so layouts use normal alignment, no truncation and no line limit.
 */
package com.velrofen.widget

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

class TextLayoutBuilder(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
    private val paint: TextPaint,
    private val width: Int,
) {
    private var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    private var lineSpacingMultiplier: Float = 1.0f
    private var lineSpacingAdd: Float = 0.0f
    private var includePad: Boolean = true
    private var ellipsize: TextUtils.TruncateAt? = null

    @Suppress("JoinDeclarationAndAssignment")
    private var ellipsizedWidth: Int

    private var maxLines: Int = Int.MAX_VALUE

    init {
        // The ellipsized width starts equal to the layout width.
        ellipsizedWidth = width
    }

    /**
     * Lays out the whole text, from index 0 up to text.length.
     */
    constructor(text: CharSequence, paint: TextPaint, width: Int) : this(text, 0, text.length, paint, width)

    fun build(): StaticLayout {
        return StaticLayout.Builder.obtain(text, start, end, paint, width)
            .setAlignment(alignment)
            .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
            .setIncludePad(includePad)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setMaxLines(maxLines)
            .build()
    }

    fun setLineSpacing(add: Float, multiplier: Float): TextLayoutBuilder {
        lineSpacingAdd = add
        lineSpacingMultiplier = multiplier
        return this
    }

    fun setIncludePad(includePad: Boolean): TextLayoutBuilder {
        this.includePad = includePad
        return this
    }
}
