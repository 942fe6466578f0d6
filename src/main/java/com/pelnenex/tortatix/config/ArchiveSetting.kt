/*
 * Keeps the last update version and a boolean note-share notice flag in one fixed preferences
 * file. Unlike BaseConfig, the file name never changes. Values are kept apart per user and per
 * environment only because createKey suffixes every key.
 */
package com.pelnenex.tortatix.config

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.repository.setting.DebugRepository
import com.pelnenex.tortatix.utils.sp.SpUtil

object ArchiveSetting {

    private const val SP_NAME = "archive_config"

    private const val LAST_UPDATE_VERSION = "last_version"
    private const val SHOW_NOTE_SHARE_NOTICE_KEY = "show_note_share_key"

    private val instance: SpUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SpUtil(SP_NAME)
    }

    private fun createKey(key: String): String {
        // Example: key "last_version", selfCode "u1" and environment suffix E give
        // "last_version_u1E". The environment part directly follows the code, with no separator.
        return key + "_" + MemoryMgr.getInstance().selfCode + DebugRepository.environmentTypeWithInit
    }

    @JvmStatic
    fun getLastVersion(): Long {
        // Defaults to 0 when nothing is stored yet for this user and environment.
        return instance.getLongValue(
            MyAppApplication.getContext(),
            createKey(LAST_UPDATE_VERSION),
            0
        )
    }

    @JvmStatic
    fun getShowNoteShareNotice(): Boolean {
        return instance.getBooleanValue(
            MyAppApplication.getContext(),
            createKey(SHOW_NOTE_SHARE_NOTICE_KEY),
            false
        )
    }

    @JvmStatic
    fun setLastVersion(version: Long) {
        instance.setLongValue(MyAppApplication.getContext(), createKey(LAST_UPDATE_VERSION), version)
    }

    @JvmStatic
    fun setShowNoteShareNotice(showNoticeKey: Boolean) {
        instance.setBooleanValue(
            MyAppApplication.getContext(),
            createKey(SHOW_NOTE_SHARE_NOTICE_KEY),
            showNoticeKey
        )
    }
}
