/*
 * Stores each chat room's automatic clear cycle, plus one string of room codes meant to be
 * separated by CODE_LIST_SPLIT. Both live in a BaseConfig file scoped to the current user and
 * environment.
 */
package com.pelnenex.tortatix.config

class AutoClearCycleSpSetting private constructor() : BaseConfig(SP_FILE_NAME, true) {

    companion object {

        private val sInstance by lazy {
            AutoClearCycleSpSetting()
        }

        @JvmStatic
        fun getInstance() = sInstance

        /**
         * The stored per-room cycle value is one of these three codes.
         */
        const val AUTO_CLEAR_CYCLE_1_YEAR = 1
        const val AUTO_CLEAR_CYCLE_6_MONTH = 2
        const val AUTO_CLEAR_CYCLE_3_MONTH = 3

        private const val SP_FILE_NAME = "auto_clear_cycle_config"

        private const val KEY_AUTO_CLEAR_CYCLE = "auto_clear_cycle"

        private const val KEY_AUTO_CLEAR_INIT_CODE_LIST = "auto_clear_init_code_list"

        const val CODE_LIST_SPLIT = ","
    }

    /**
     * Each room gets its own key, for example code "r7" gives "auto_clear_cycle-r7". A room never
     * set reports AUTO_CLEAR_CYCLE_1_YEAR.
     */
    fun getAutoClearCycle(chatroomCode: String): Int {
        return getIntValue(
            KEY_AUTO_CLEAR_CYCLE + "-" + chatroomCode,
            AUTO_CLEAR_CYCLE_1_YEAR
        )
    }

    fun getAutoClearInitCodeList(): String {
        return getStringValue(KEY_AUTO_CLEAR_INIT_CODE_LIST, "")
    }

    fun setAutoClearCycle(chatroomCode: String, autoClearCycle: Int) {
        setIntValue(KEY_AUTO_CLEAR_CYCLE + "-" + chatroomCode, autoClearCycle)
    }

    fun setAutoClearInitCodeList(chatroomCodeListStr: String) {
        setStringValue(KEY_AUTO_CLEAR_INIT_CODE_LIST, chatroomCodeListStr)
    }
}
