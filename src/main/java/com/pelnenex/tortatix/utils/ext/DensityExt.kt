/*
 * Converts between dp, sp and pixels using the display metrics of a Context or Fragment, and each
 * Fragment overload computes the same formula as its Context twin.
 */
package com.pelnenex.tortatix.utils.ext

import android.content.Context
import androidx.fragment.app.Fragment

//dp 转 px，比如需要将 32dp 转换为 px：dp2px(32f)
fun Context.dp2px(dpValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest integer for non-negative values, so 10dp
    // at density 2.75 gives 27.5 + 0.5 = 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun Fragment.dp2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun Context.px2dp(pxValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Fragment.px2dp(pxValue: Float): Int = (pxValue / resources.displayMetrics.density + 0.5f).toInt()

fun Context.px2sp(pxValue: Float): Int {
    // scaledDensity includes the user's font size setting, so sp results differ from dp results
    // whenever the font scale is not 1.
    val fontScale = this.resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

fun Fragment.px2sp(pxValue: Float): Int = (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

fun Context.sp2px(spValue: Float): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

fun Fragment.sp2px(spValue: Float): Int = (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()
