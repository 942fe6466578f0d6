/*
 * A ProgressBar that, before each draw, stretches its layered progress drawable and that
 * drawable's progress layer to the content area. The content area is computed in onSizeChanged.
 */
package com.pelnenex.tortatix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar

class CustomProgressBar : ProgressBar {

    private var progressBottom: Int = 0

    private var progressRight: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun draw(canvas: Canvas) {
        // Only a LayerDrawable is resized. The layer found by android.R.id.progress gets the same
        // bounds as the whole drawable.
        if (progressDrawable is LayerDrawable) {
            val drawable = progressDrawable
            val layerDrawable = drawable as LayerDrawable
            val progressAndSecondQDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
            layerDrawable.setBounds(0, 0, progressRight, progressBottom)
            progressAndSecondQDrawable.setBounds(0, 0, progressRight, progressBottom)
        }
        super.draw(canvas)
    }


    override fun onSizeChanged(width: Int, height: Int, old_width: Int, old_height: Int) {
        super.onSizeChanged(width, height, old_width, old_height)
        // The content size is the view size minus padding on both sides. For example, width 300
        // with 16 left and 16 right gives 268. Both values stay 0 until the first size change.
        progressRight = this.width - paddingRight - paddingLeft
        progressBottom = this.height - paddingBottom - paddingTop
    }
}
