/*
 * A TextView that chooses its badge background from the length of its text each time it is
 * measured.
 */
package com.pelnenex.tortatix.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.pelnenex.tortatix.R

class BadgeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero or one character gets the round shape, and two or more get the rectangle. This runs
        // before super.onMeasure so that measuring uses the new background.
        if (length() <= 1) {
            setBackgroundResource(R.drawable.shape_badge_round)
        } else {
            setBackgroundResource(R.drawable.shape_badge_rectangle)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
