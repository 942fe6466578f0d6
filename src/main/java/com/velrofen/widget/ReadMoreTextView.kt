package com.velrofen.widget

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelnenex.tortatix.R

/**
 * Text of a post or comment in a list: content longer than the line limit is cut and ends with
 * "...全文" (read more). The limit comes from the limitMaxLines attribute, 5 by default.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val limitMaxLines: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView, defStyleAttr, 0)
        limitMaxLines = a.getInt(R.styleable.ReadMoreTextView_limitMaxLines, DEFAULT_MAX_LINES)
        a.recycle()
    }

    /**
     * Shows [content] cut to the line limit for a view [maxWidth] pixels wide (padding included).
     */
    fun setListContent(content: CharSequence?, maxWidth: Int) {
        val text = content ?: ""
        val textWidth = maxWidth - paddingLeft - paddingRight
        if (textWidth <= 0 || text.isEmpty()) {
            setText(text)
            return
        }
        val layout = buildLayout(text, textWidth)
        if (layout.lineCount <= limitMaxLines) {
            setText(text)
            return
        }
        val suffix = SpannableStringBuilder(ELLIPSIS).append(READ_MORE)
        suffix.setSpan(
            ForegroundColorSpan(READ_MORE_COLOR), ELLIPSIS.length, suffix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Cut at the end of the last allowed line, then drop characters until the suffix fits.
        var end = layout.getLineEnd(limitMaxLines - 1)
        while (end > 0) {
            val candidate = SpannableStringBuilder(text.subSequence(0, end).trimEnd()).append(suffix)
            if (buildLayout(candidate, textWidth).lineCount <= limitMaxLines) {
                setText(candidate)
                return
            }
            end--
        }
        setText(suffix)
    }

    private fun buildLayout(text: CharSequence, width: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    companion object {
        private const val DEFAULT_MAX_LINES = 5
        private const val ELLIPSIS = "..."
        private const val READ_MORE = "全文"
        private val READ_MORE_COLOR = Color.parseColor("#3A6FD8")
    }
}
