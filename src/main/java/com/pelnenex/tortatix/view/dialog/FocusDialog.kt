/*
 * A Dialog that forwards each window focus change to an optional listener after the base Dialog
 * has handled it; with a null listener it behaves as a plain Dialog.
 */
package com.pelnenex.tortatix.view.dialog

import android.app.Dialog
import android.content.Context

/**
 * 窗口焦点变化时回调的对话框
 */
class FocusDialog(
    context: Context,
    private val onWindowFocusChanged: OnWindowFocusChanged?
) : Dialog(context) {

    interface OnWindowFocusChanged {
        fun onWindowFocusChanged(hasFocus: Boolean)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (onWindowFocusChanged != null) {
            onWindowFocusChanged!!.onWindowFocusChanged(hasFocus)
        }
    }
}
