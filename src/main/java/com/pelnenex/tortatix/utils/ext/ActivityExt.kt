/*
 * Extension helpers that read window geometry from an Activity. Bar heights come from the content
 * view's root window insets, which are null until the view is attached. Usable size comes from
 * window metrics or display metrics, and the physical diagonal comes from display pixels and dpi.
 */
package com.pelnenex.tortatix.utils.ext

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import kotlin.math.sqrt

/**
 * android.R.id.content is the frame that holds setContentView content, and the cast throws if it
 * is not a ViewGroup.
 */
fun Activity.contentView(): ViewGroup =
    findViewById<View>(android.R.id.content) as ViewGroup

fun FragmentActivity.getWindowInsetsCompat(): WindowInsetsCompat? {
    val view = contentView()
    return ViewCompat.getRootWindowInsets(view)
}

fun FragmentActivity.getNavigationBarsHeight(): Int {
    // Gives 0 when no insets are attached yet.
    val windowInsets = getWindowInsetsCompat() ?: return 0
    return windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
}

fun Activity.getStatusBarHeight(): Int {
    // The return inside apply exits the whole function, so the resource fallback runs only when
    // the insets are null.
    ViewCompat.getRootWindowInsets(contentView())?.apply {
        return getInsets(WindowInsetsCompat.Type.statusBars()).top
    }

    // Fall back to the system dimension when no insets are attached yet
    var result = 0
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the dimension is missing, so the result stays 0.
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId);
    }
    return result
}

val Activity.displayMetrics: Size
    get() = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
        /**
         * Subtracts the system bar insets regardless of their visibility, so hidden bars are still
         * removed: 1080x2400 bounds with 80 top and 130 bottom give 1080x2190.
         */
        windowManager.currentWindowMetrics.bounds.run { Size(width(), height()) }.run {
            val insets =
                windowManager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            Size(width - insets.right - insets.left, height - insets.bottom - insets.top)
        }
     else
        resources.displayMetrics.run {
            Size(widthPixels, heightPixels)
        }

/**
 * Screen diagonal in inches, truncated.
 */
fun Activity.screenSize(): Int {
    val point = Point()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.run {
            getRealSize(point)
        }
    } else {
        windowManager.defaultDisplay.getSize(point)
    }

    val metrics = resources.displayMetrics
    // Pixels divided by dpi give inches: 1080x2340 at 400 dpi gives 2.7 and 5.85, so the diagonal
    // is about 6.44 and the result is 6.
    val x: Double = (point.x / metrics.xdpi).toDouble()
    val y: Double = (point.y / metrics.ydpi).toDouble()

    return sqrt(x * x + y * y).toInt()
}
