/*
 * Base for settings backed by preferences: subclasses pass a file name and call the typed get and
 * set helpers. Every helper obtains its SpUtil from getInstance. With useSelfCode, the current
 * selfCode and the environment suffix are appended to the file name. The SpUtil is then rebuilt
 * whenever MemoryMgr reports a different selfCode, so after a user switch all reads and writes go
 * to that user's file. Without useSelfCode, a single file named spName is opened once and reused.
 */
package com.pelnenex.tortatix.config

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.repository.setting.DebugRepository
import com.pelnenex.tortatix.utils.sp.SpUtil

open class BaseConfig @JvmOverloads constructor(private val spName: String, private val useSelfCode: Boolean = true) {

    private var instance: SpUtil? = null

    private var selfCode: String? = null

    /**
     * Synchronized so that two threads detecting a user switch cannot interleave their updates of
     * instance and selfCode.
     */
    @Synchronized
    private fun getInstance(): SpUtil? {
        if (useSelfCode) {
            // Example: if selfCode changes from "a" to "b", the next call opens spName + "b" + the
            // environment suffix, and the file for "a" is left as it was.
            if (instance == null || MemoryMgr.getInstance().selfCode != selfCode) {
                selfCode = MemoryMgr.getInstance().selfCode
                instance = SpUtil(spName + selfCode + DebugRepository.environmentTypeWithInit)
            }
        } else {
            if (instance == null) {
                instance = SpUtil(spName)
            }
        }
        return instance
    }

    fun getBooleanValue(key: String, defValue: Boolean): Boolean {
        return getInstance()!!.getBooleanValue(MyAppApplication.getContext(), key, defValue)
    }

    fun getIntValue(key: String, defValue: Int): Int {
        return getInstance()!!.getIntValue(MyAppApplication.getContext(), key, defValue)
    }

    fun getLongValue(key: String, defValue: Long): Long {
        return getInstance()!!.getLongValue(MyAppApplication.getContext(), key, defValue)
    }

    fun getStringValue(key: String, defValue: String): String {
        return getInstance()!!.getStringValue(MyAppApplication.getContext(), key, defValue)
    }

    fun setBooleanValue(key: String, value: Boolean) {
        // This overload always passes true as the fourth SpUtil argument; the overloads below let
        // the caller choose that flag.
        getInstance()!!.setBooleanValue(MyAppApplication.getContext(), key, value, true)
    }

    fun setIntValue(key: String, value: Int) {
        getInstance()!!.setIntValue(MyAppApplication.getContext(), key, value)
    }

    fun setLongValue(key: String, value: Long) {
        getInstance()!!.setLongValue(MyAppApplication.getContext(), key, value)
    }

    fun setStringValue(key: String, value: String) {
        getInstance()!!.setStringValue(MyAppApplication.getContext(), key, value)
    }

    fun setBooleanValue(key: String, value: Boolean, isSelfCodeLinked: Boolean) {
        getInstance()!!.setBooleanValue(MyAppApplication.getContext(), key, value, isSelfCodeLinked)
    }

    fun setStringValue(key: String, value: String, isSelfCodeLinked: Boolean) {
        getInstance()!!.setStringValue(MyAppApplication.getContext(), key, value, isSelfCodeLinked)
    }
}
