/*
 * Keeps the time the update prompt was last shown and the version it was shown for, in a
 * preferences file for each user code. Every getter and setter first calls checkCodeAndReInit.
 * That call reopens SpUtil whenever MemoryMgr's selfCode differs from the cached one, so the
 * values follow the current user.
 */
package com.pelnenex.tortatix.config

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.sp.SpUtil

/**
 * apk版本更新提示的内部sp配置
 */
object ApkUpdateSpConfig {

    private val SP_FILE_NAME = "apk_update"

    private val KEY_SHOW_TIME = "show_time"
    private val KEY_SHOW_VERSION = "show_version"

    private var instance: SpUtil? = null

    private var selfCode: String? = null

    private fun checkCodeAndReInit() {
        if (!TextUtils.equals(selfCode, MemoryMgr.getInstance().selfCode) || instance == null) {
            selfCode = MemoryMgr.getInstance().selfCode
            // The code is appended with no separator, so selfCode "abc" gives the file name
            // "apk_updateabc".
            instance = SpUtil("$SP_FILE_NAME${selfCode}")
        }
    }

    @JvmStatic
    fun getShowTime(): Long {
        checkCodeAndReInit()
        // Returns 0 when no time has been saved yet; getShowVersion likewise falls back to an
        // empty string.
        return instance!!.getLongValue(MyAppApplication.getContext(), KEY_SHOW_TIME, 0L)
    }

    @JvmStatic
    fun getShowVersion(): String? {
        checkCodeAndReInit()
        return instance!!.getStringValue(MyAppApplication.getContext(), KEY_SHOW_VERSION, "")
    }

    @JvmStatic
    fun setShowTime(showTime: Long) {
        checkCodeAndReInit()
        instance!!.setLongValue(MyAppApplication.getContext(), KEY_SHOW_TIME, showTime)
    }

    @JvmStatic
    fun setShowVersion(version: String) {
        checkCodeAndReInit()
        instance!!.setStringValue(MyAppApplication.getContext(), KEY_SHOW_VERSION, version)
    }

}
