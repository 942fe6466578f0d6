/*
 * Per-account store for to-do flow settings: remind mode, ring type and view mode. Each getter and
 * setter first calls refreshPrefs, so the backing SpUtil file is named after the current account
 * code. It then reads or writes a key that also ends in that code.
 */
package app.velvalia.config

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.sp.SpUtil

/**
 * 待办流配置管理
 */
object VelvaLiaConfig {

    private var prefs: SpUtil? = null
    private var cachedCode: String? = null

    // Re-creates the store whenever the current account code changes
    private fun refreshPrefs() {
        // This also builds the store on first use, when prefs is still null, so the prefs!! calls
        // that follow do not fail.
        if (!TextUtils.equals(cachedCode, MemoryMgr.getInstance().selfCode) || prefs == null) {
            cachedCode = MemoryMgr.getInstance().selfCode
            prefs = SpUtil("todo_flow_config_$cachedCode")
        }
    }

    private fun scopedKey(key: String): String {
        return "${key}_${MemoryMgr.getInstance().selfCode}"
    }

    @JvmStatic
    fun getRemindMode(defaultMode: Int): Int {
        refreshPrefs()
        return prefs!!.getIntValue(MyAppApplication.getContext(), scopedKey("remind_mode"), defaultMode)
    }

    @JvmStatic
    fun setRemindMode(mode: Int) {
        refreshPrefs()
        prefs!!.setIntValue(MyAppApplication.getContext(), scopedKey("remind_mode"), mode)
    }

    @JvmStatic
    fun getRingType(defaultName: String): String {
        refreshPrefs()
        return prefs!!.getStringValue(MyAppApplication.getContext(), scopedKey("ring_type"), defaultName)
    }

    @JvmStatic
    fun setRingType(ringTypeName: String) {
        refreshPrefs()
        prefs!!.setStringValue(MyAppApplication.getContext(), scopedKey("ring_type"), ringTypeName)
    }

    @JvmStatic
    fun getTodoViewMode(defaultMode: Int): Int {
        refreshPrefs()
        return prefs!!.getIntValue(MyAppApplication.getContext(), scopedKey("todo_view_mode"), defaultMode)
    }

    @JvmStatic
    fun setTodoViewMode(mode: Int) {
        refreshPrefs()
        prefs!!.setIntValue(MyAppApplication.getContext(), scopedKey("todo_view_mode"), mode)
    }
}
