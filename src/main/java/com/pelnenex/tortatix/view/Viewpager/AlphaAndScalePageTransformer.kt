/*
 * Scales and fades each ViewPager2 page by its offset: at position 0 it keeps full size and
 * opacity, and at -1 or 1 it reaches the given scale and alpha, pivoting on the edge nearest the
 * center page.
 */
package com.pelnenex.tortatix.view.Viewpager

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class AlphaAndScalePageTransformer(private val scale: Float, private val alpha: Float) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scaleCurrent = if (position < 0) (1 - scale) * position + 1 else 1 + (scale - 1) * position
        val alphaCurrent = if (position < 0) (1 - alpha) * position + 1 else (alpha - 1) * position + 1
        if (position < 0) {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = 0f
            page.pivotY = (page.height / 2).toFloat()
        }
        page.scaleX = scaleCurrent
        page.scaleY = scaleCurrent
        // abs keeps alpha non-negative past ±1; alpha 0.5 at position 3 gives -0.5, shown as 0.5.
        page.alpha = abs(alphaCurrent)
    }
}
