/*
 * Adds isLoggedIn to Context and Fragment; the Fragment form calls requireContext, so it needs an
 * attached fragment.
 */
package com.velrofen.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelnenex.tortatix.config.MyAppSetting

fun Context.isLoggedIn(): Boolean {
    return MyAppSetting.getHasLogined(this)
}

// Fragment 的扩展函数
fun Fragment.isLoggedIn(): Boolean {
    return requireContext().isLoggedIn()
}
