/*
 * Keeps two emotion sync timestamps in a preferences store kept apart for each signed-in account.
 * Each getter and setter first calls checkCodeAndReInit, so after an account switch all reads and
 * writes go to that account's store.
 */
package com.pelnenex.tortatix.config

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.sp.SpUtil

object EmotionConfig {
    private var instance: SpUtil? = null
    private var selfCode: String? = null

    /**
     * Uses TextUtils.equals, so two null codes count as equal. If the code is "A", the store
     * opened is "emotion_config_A".
     */
    private fun checkCodeAndReInit() {
        if (!TextUtils.equals(
                selfCode, MemoryMgr.getInstance().selfCode
            ) || instance == null
        ) {
            selfCode = MemoryMgr.getInstance().selfCode
            instance = SpUtil(SP_FILE_NAME + selfCode)
        }
    }

    var fullSyncTime: Long
        get() {
            checkCodeAndReInit()
            // Returns 0 when no full sync has been recorded for the current account.
            return instance!!.getLongValue(MyAppApplication.getContext(), KEY_FULL_SYNC_TIME, 0L)
        }
        set(value) {
            checkCodeAndReInit()
            instance!!.setLongValue(MyAppApplication.getContext(), KEY_FULL_SYNC_TIME, value)
        }

    var updatedTime: Long
        get() {
            checkCodeAndReInit()
            return instance!!.getLongValue(MyAppApplication.getContext(), KEY_UPDATED_TIME, 0L)
        }
        set(value) {
            checkCodeAndReInit()
            instance!!.setLongValue(MyAppApplication.getContext(), KEY_UPDATED_TIME, value)
        }

    private const val SP_FILE_NAME = "emotion_config_"
    private const val KEY_UPDATED_TIME = "updated_time"
    private const val KEY_FULL_SYNC_TIME = "full_sync_time"
}
