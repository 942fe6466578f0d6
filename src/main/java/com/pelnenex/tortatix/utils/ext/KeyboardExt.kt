/*
 * Shows, hides and watches the soft keyboard by two routes: View overloads go through the window's
 * insets controller, and EditText overloads go through InputMethodManager. Insets animation
 * callbacks report the keyboard height on each frame. They also clear an EditText's focus once the
 * keyboard inset reaches zero, so its cursor stops showing. Queries read the root window insets,
 * which are null before attachment, so they then return false or -1. A view holds only one insets
 * animation callback, so setting one on the same decor view replaces the other.
 */
package com.pelnenex.tortatix.utils.ext

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 隐藏键盘
 */
fun View.hideKeyboard(window: Window) {
    WindowCompat.getInsetsController(window, this).hide(WindowInsetsCompat.Type.ime())
}

/**
 * 显示键盘
 */
fun View.showKeyboard(window: Window) {
    WindowCompat.getInsetsController(window, this).show(WindowInsetsCompat.Type.ime())
}

/**
 * 隐藏键盘
 */
fun EditText.hideKeyboard() {
    // Focus is cleared first so the field stops taking input, and HIDE_NOT_ALWAYS leaves a
    // keyboard open if it was shown with SHOW_FORCED.
    this.clearFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 显示键盘
 */
fun EditText.showKeyboard() {
    // The field is made focusable before requestFocus, because requestFocus fails on a view that
    // cannot take focus.
    this.isFocusableInTouchMode = true
    this.isFocusable = true
    this.requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, 0)
}

/**
 * 监听键盘高度变化
 * onAction 收到的是键盘高度与导航栏高度之和
 */
fun View.addKeyBordHeightChangeCallBack(onAction: (Int) -> Unit) {
    var posBottom = 0
    ViewCompat.setWindowInsetsAnimationCallback(
        this,
        object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Sums both insets, so an 800 px keyboard over a 48 px navigation bar reports 848,
                // and a hidden keyboard reports just 48.
                posBottom =
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom + insets.getInsets(
                        WindowInsetsCompat.Type.navigationBars()
                    ).bottom
                // Runs on every animation frame, so onAction should be cheap.
                onAction(posBottom)
                return insets
            }
        })
}

/**
 * 避免在隐藏键盘的时候，EditText 会显示游标
 * R 以上使用 WindowInsets 动画回调，否则使用传统方案
 */
fun EditText.cursorAutoHide(window: Window) {
    // From Android 11 the animation callback follows the keyboard frame by frame; older versions
    // react to each insets change instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewCompat.setWindowInsetsAnimationCallback(
            window.decorView,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    return handleCursorVisible(this@cursorAutoHide, window, insets)
                }
            }
        )
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            handleCursorVisible(this, window, insets)
            // Returns the default insets handling so the decor view still applies insets as usual
            // after this listener.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }
}

/**
 * Returns -1 when root insets are unavailable, which keeps that case apart from 0 for a hidden
 * keyboard.
 */
fun View.getKeyboardHeight() =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: -1

private fun handleCursorVisible(
    text: EditText,
    window: Window,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // Only a focused field needs handling, and other fields pass the insets through unchanged.
    if (!text.hasFocus()) return insets
    // Reads the decor view's root insets instead of the insets passed in, and returns early if
    // they are missing.
    val bottom = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: return insets
    // A zero IME bottom means the keyboard is gone, so dropping focus hides the cursor.
    if (bottom == 0) text.clearFocus()
    return insets
}

/**
 * 判断是否是外接键盘
 */
fun Context.isExternalKeyboard(): Boolean {
    return when (resources.configuration.keyboard) {
        // QWERTY and 12-key hardware keyboards count as external, while no-keys and undefined do
        // not.
        Configuration.KEYBOARD_QWERTY, Configuration.KEYBOARD_12KEY -> true
        else -> false
    }
}

/**
 * 判断键盘是否显示
 */
fun View.isKeyboardVisible(): Boolean {
    return ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

/**
 * 打开或者关闭键盘
 */
fun View.toggleKeyboard(window: Window) {
    // Before attachment isKeyboardVisible returns false, so this branch shows the keyboard.
    if (isKeyboardVisible()) {
        hideKeyboard(window)
    } else {
        showKeyboard(window)
    }
}
