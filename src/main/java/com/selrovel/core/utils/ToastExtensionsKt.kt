/*
 * Adds showToast to Context and Fragment, both forwarding to ToastUtils.showToast; the Fragment
 * form throws when the fragment is not attached to a context.
 */
package com.selrovel.core.utils

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * DESC: Toast便捷扩展
 *
 */
fun Context.showToast(toast: String) {
    ToastUtils.showToast(this, toast)
}

fun Fragment.showToast(toast: String) {
    requireContext().showToast(toast)
}
