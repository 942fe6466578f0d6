/*
 * Sets system bar colours, icon tint and visibility on a Window, and every method returns early on
 * a null window. The colour and tint setters use WindowInsetsControllerCompat for icon appearance.
 * On Android 10 and later they also turn off the system's contrast enforcement so no translucent
 * scrim is drawn over the chosen bar background. The show and hide methods use the insets
 * controller from Android 11 and the deprecated systemUiVisibility flags below it.
 */
package com.selrovel.core.utils

import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object SystemBarUtils {


    /**
     * 设置系统导航栏前景颜色
     *
     * 如需设置背景颜色见[setNavigationBarColor]
     *
     * @param [window] 表示设置导航栏前景颜色的依附窗口，如果为空则不生效
     * @param [light] 为true表示浅色色调，此时应为深色图标；为false表示深色色调，此时应为浅色图标
     */
    @JvmStatic
    fun setNavigationBarLightMode(
        window: Window?,
        light: Boolean
    ) {
        if (window == null) {
            return
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightNavigationBars = light
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without this, Android 10 and later may draw its own scrim behind a transparent
            // navigation bar for contrast, masking the requested appearance.
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * 设置状态栏前景颜色
     *
     * 如需设置背景颜色见[setStatusBarColor]
     *
     * @param [window] 表示设置状态栏前景颜色的依附窗口，如果为空则不生效
     * @param [light] 为true表示浅色色调，此时应为深色图标；为false表示深色色调，此时应为浅色图标
     */
    @JvmStatic
    fun setStatusBarLightMode(
        window: Window?,
        light: Boolean
    ) {
        if (window == null) {
            return
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same reason as for the navigation bar: the system scrim would otherwise sit behind a
            // transparent status bar.
            window.isStatusBarContrastEnforced = false
        }
    }

    /**
     * 设置系统导航栏背景颜色
     *
     * 如需设置前景颜色见[setNavigationBarLightMode]
     *
     * @param [window] 表示设置系统导航栏背景颜色的依附窗口，如果为空则不生效
     * @param [light] 为true表示浅色色调，此时应为深色图标；为false表示深色色调，此时应为浅色图标
     * @param [color] 导航栏的背景颜色
     */
    @JvmStatic
    fun setNavigationBarColor(
        window: Window?,
        light: Boolean,
        @ColorInt color: Int
    ) {
        if (window == null) {
            return
        }
        // The background is applied first and the icon tint from light second, so a light colour
        // paired with light = true gets dark icons in one call.
        window.navigationBarColor = color

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightNavigationBars = light
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * 如需设置前景颜色见[setStatusBarLightMode]
     *
     * @param [window] 表示设置状态栏背景颜色的依附窗口，如果为空则不生效
     * @param [light] 为true表示浅色色调，此时应为深色图标；为false表示深色色调，此时应为浅色图标
     * @param [color] 状态栏的背景颜色
     */
    @JvmStatic
    fun setStatusBarColor(
        window: Window?,
        light: Boolean,
        @ColorInt color: Int
    ) {
        if (window == null) {
            return
        }
        // Colour and icon tint change together here, so callers should pass a light value that
        // matches this colour.
        window.statusBarColor = color

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
        }
    }

    /**
     * 显示状态栏和导航栏
     *
     * 如需控制某一栏，见[WindowInsetsControllerCompat.show]和[WindowInsetsControllerCompat.hide]
     *
     * @param [window] 需要处理的窗口
     */
    @JvmStatic
    fun showSystemBars(window: Window?) {
        if (window == null) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // SDK_INT >= 30
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // The two type masks are OR-ed into one bitmask, so a single show call covers both
            // bars.
            val types = WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            controller.show(types)
            // Replaces the transient swipe behaviour that hideSystemBars sets, so the bars stay
            // shown instead of auto-hiding again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        } else {
            // Only LAYOUT flags are set, and the assignment replaces the whole flag set. This
            // clears the FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE_STICKY flags that the legacy
            // branch of hideSystemBars set, while content stays laid out behind the bars.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

    }

    /**
     * 隐藏状态栏和导航栏
     *
     * 如需控制某一栏，见[WindowInsetsControllerCompat.show]和[WindowInsetsControllerCompat.hide]
     *
     * @param [window] 需要处理的窗口
     */
    @JvmStatic
    fun hideSystemBars(window: Window?) {
        if (window == null) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // SDK_INT >= 30
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            val types = WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            controller.hide(types)
            // Bars hidden this way appear temporarily over the content on an edge swipe and hide
            // again by themselves.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // FULLSCREEN and HIDE_NAVIGATION hide the bars. The LAYOUT flags keep content from
            // resizing when the bars come and go. IMMERSIVE_STICKY gives the same swipe-to-peek
            // behaviour as the branch above.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        }
    }

}
