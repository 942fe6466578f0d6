/*
 * Watches a Window for changes to keyboard (IME) visibility and height and to status and
 * navigation bar sizes, and reports them to an OnWindowInsetsListener. From Android 11 it reads
 * them from an inset listener on the decor view; below that it recomputes them on every global
 * layout pass. Both paths keep the last reported values in fields and call the listener only when
 * one of the four changes. Listening starts in the constructor and stops only through unregister.
 */
package com.selrovel.core.utils

import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import insets.OnWindowInsetsListener

class WindowInsetsMonitor(
    private val window: Window,
    private val listener: OnWindowInsetsListener
) {
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * These hold the last reported state and start at false and 0, so the first callback comes
     * once any bar or the keyboard shows a visible or nonzero state.
     */
    private var imeVisible = false
    private var imeHeight = 0
    private var statusBarHeight = 0
    private var navigationBarHeight =0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setupApi30Listener()
        } else {
            setupLegacyListener()
        }
    }

    private fun setupApi30Listener() {
        // Replaces any inset listener already on the decor view. The decor view's own handling
        // still runs, and its result is returned so child views still receive the insets.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            onApplyWindowInsets(insets)
            return@setOnApplyWindowInsetsListener ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    private fun onApplyWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val currentImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val currentImeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val currentNavBarHeight = if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()))
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom // 导航栏高度
        else 0
        val currentStatusBarHeight = if (insets.isVisible(WindowInsetsCompat.Type.statusBars()))
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top // 状态栏高度
        else 0

        // The status bar height is passed to AppHelper on every pass, even when nothing changed.
        AppHelper.setStatusBarHeight(currentStatusBarHeight)
        // The fields are updated before the callback runs, so the getters already return the new
        // values inside it.
        if (imeVisible != currentImeVisible ||
            imeHeight != currentImeHeight ||
            statusBarHeight != currentStatusBarHeight ||
            navigationBarHeight != currentNavBarHeight
        ) {
            imeVisible = currentImeVisible
            imeHeight = currentImeHeight
            statusBarHeight = currentStatusBarHeight
            navigationBarHeight = currentNavBarHeight
            if (currentImeVisible) { // 更新key盘弹起高度
                // While the IME is shown, its height minus the navigation bar goes to AppHelper;
                // for example, 900 and 120 store 780, and coerceAtLeast keeps the result from
                // going below 0.
                AppHelper.setNavigationBarHeight(
                    (currentImeHeight - navigationBarHeight).coerceAtLeast(0))
            }

            listener.onWindowInsetsChanged(
                imeVisible,
                imeHeight,
                statusBarHeight,
                navigationBarHeight
            )
        }
        return insets
    }

    private fun setupLegacyListener() {
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLegacyGlobalLayout() }
        // The listener runs after every layout pass of the window, not only on inset changes, so
        // the change check below keeps the callback from firing each time.
        window.decorView.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun onLegacyGlobalLayout() {
        // Before the view is attached there are no root insets, so the pass is skipped.
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return

        // 旧版本需要通过可视区域计算高度
        val currentImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val currentNavBarHeight = if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()))
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom // 导航栏高度
        else 0
        val currentStatusBarHeight = if (insets.isVisible(WindowInsetsCompat.Type.statusBars()))
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top // 状态栏高度
        else 0

        AppHelper.setStatusBarHeight(currentStatusBarHeight)
        val decorView = Rect()
        window.decorView.rootView?.getWindowVisibleDisplayFrame(decorView)
        val screenHeight = window.decorView.rootView.height
        val currentImeHeight = if (currentImeVisible)
            // The IME height is the part of the root view's height missing from the visible frame,
            // minus the status bar: a root of 2400, a visible frame 1500 tall and a status bar of
            // 80 give 820.
            screenHeight - decorView.height() - currentStatusBarHeight
        else 0

        // 只有变化时才触发回调
        if (imeVisible != currentImeVisible ||
            imeHeight != currentImeHeight ||
            statusBarHeight != currentStatusBarHeight ||
            navigationBarHeight != currentNavBarHeight
        ) {
            imeVisible = currentImeVisible
            imeHeight = currentImeHeight
            statusBarHeight = currentStatusBarHeight
            navigationBarHeight = currentNavBarHeight

            if (currentImeVisible) { // 更新软盘弹起高度
                AppHelper.setNavigationBarHeight((currentImeHeight - navigationBarHeight).coerceAtLeast(0))
            }

            listener.onWindowInsetsChanged(
                imeVisible,
                imeHeight,
                statusBarHeight,
                navigationBarHeight
            )
        }
    }

    /**
     * Removes the global layout listener used below R, or the inset listener set from R onward.
     */
    fun unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R only the inset listener is set and layoutListener stays null; below R only
            // layoutListener is set, so each branch undoes what its own setup did.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
        }
        layoutListener?.let {
            window.decorView.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
    }

    /**
     * The getters return the values last sent to the listener, not live insets.
     */
    fun getImeHeight(): Int = imeHeight

    fun isImeVisible(): Boolean = imeVisible

    fun getNavigationBarHeight(): Int = navigationBarHeight

    fun getStatusBarHeight(): Int = statusBarHeight


}
