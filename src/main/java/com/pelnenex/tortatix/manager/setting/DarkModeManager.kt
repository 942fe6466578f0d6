/*
 * Stores the user's dark-mode choice in NoUserPreferenceSetting and applies it through
 * AppCompatDelegate, with codes -1, 1 and 2 meaning follow-system, light and dark.
 * setCurrentNightMode saves first and then applies, so the getters read back the last value set.
 * Any stored value outside the three codes is treated as light. checkIsNightModeChange resolves
 * follow-system against UiModeManager, so callers can test a new mode before setting it.
 */
package com.pelnenex.tortatix.manager.setting

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.NoUserPreferenceSetting
import com.pelnenex.tortatix.utils.PalLog

object DarkModeManager {

    const val TAG = "DarkModeManager"

    const val MODE_NIGHT_FOLLOW_SYSTEM = -1
    const val MODE_NIGHT_NO = 1
    const val MODE_NIGHT_YES = 2

    const val MODE_FOLLOW_SYSTEM_PARAMS = "auto"
    const val MODE_NIGHT_NO_PARAMS = "light"
    const val MODE_NIGHT_YES_PARAMS = "dark"

    //未设置过时读取的默认值
    private const val MODE_NIGHT_NO_DATA = -100
    private const val NIGHT_MODE_DEFAULT  = MODE_NIGHT_FOLLOW_SYSTEM

    /**
     * 是否设置过暗黑模式
     */
     fun checkSetNightModeAlready(): Boolean {
        // -100 is none of the mode codes, so any stored mode, follow-system included, makes this
        // true.
        return NoUserPreferenceSetting.getNightMode(MODE_NIGHT_NO_DATA) != MODE_NIGHT_NO_DATA
    }

    /**
     * Android 10 及以上应用浅色模式
     */
    fun applyCurrentNightMode() {
        // Below Android 10 this returns early and leaves the night mode unchanged.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * 修改当前的模式
     * 先保存到本地再修改
     * [newMode] 传MODE_NIGHT_FOLLOW_SYSTEM跟随系统 传MODE_NIGHT_NO关闭传MODE_NIGHT_YES打开
     */
    fun setCurrentNightMode(newMode: Int) {
        //本地存储
        NoUserPreferenceSetting.setNightMode(newMode)
        // Codes other than -1 or 2, such as 1 or 5, fall to light, though the raw value was
        // already stored.
        val targetMode = when (newMode) {
            MODE_NIGHT_FOLLOW_SYSTEM -> {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            MODE_NIGHT_YES -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            else -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        }
        AppCompatDelegate.setDefaultNightMode(targetMode)
    }

    /**
     * 获取当前模式
     */
    fun getCurrentNightMode(): Int {
        return NoUserPreferenceSetting.getNightMode(NIGHT_MODE_DEFAULT)
    }

    /**
     * 获取当前模式 String
     */
    fun getCurrentNightStr(): Int {
        // Returns a string resource id; with nothing stored, the default -1 gives
        // dark_mode_follow_system, and unknown codes give dark_mode_close.
        val modeValue= getCurrentNightMode()
        return when (modeValue) {
            MODE_NIGHT_FOLLOW_SYSTEM -> {
                R.string.dark_mode_follow_system
            }
            MODE_NIGHT_YES -> {
                R.string.dark_mode_open
            }
            else -> {
                R.string.dark_mode_close
            }
        }
    }

    /**
     * 获取webview 当前模式参数
     */
    fun getCurrentNightModeParamInWebView(): String {
        return MODE_NIGHT_NO_PARAMS
    }

    /**
     * 获取当前系统的是否工作与暗黑模式下
     */
    fun getIsNightInSystem(context : Context): Boolean {
        val uim = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only MODE_NIGHT_YES counts, so auto or custom system modes read as not night.
        return uim.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    /**
     * 判断夜间模式是否修改
     */
    fun checkIsNightModeChange(context : Context, newMode: Int): Boolean {
        val isSystemNight = getIsNightInSystem(context)
        val oldModeKey = getCurrentNightMode()
        // Example: with the system dark, stored -1 and new 1 resolve to night and light, so the
        // result is true; stored 2 and new -1 both resolve to night, so it is false.
        val isNewNight = isNightInThisMode(newMode, isSystemNight)
        val isOldNight = isNightInThisMode(oldModeKey, isSystemNight)

        PalLog.d(TAG,"checkIsNightModeChange:" +
                "newMode=$newMode isSystemNight=$isSystemNight currentNightMode=$oldModeKey isNewNight=$isNewNight isOldNight=$isOldNight")

        return isNewNight != isOldNight
    }

    /**
     * 判断前一个模式或现在的模式是否是夜间模式
     */
    private fun isNightInThisMode(modeValue: Int, isSystemNight: Boolean): Boolean {
        return when (modeValue) {
            MODE_NIGHT_FOLLOW_SYSTEM -> {
                isSystemNight
            }
            MODE_NIGHT_YES -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
