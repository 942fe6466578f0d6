/*
 * Stores the must-read user list as one string, plus a read time for each user code, in
 * BaseConfig's "user_chat_setting" store.
 */
package com.pelnenex.tortatix.config.chat

import com.pelnenex.tortatix.config.BaseConfig

object UserChatSetting : BaseConfig("user_chat_setting") {

    private const val KEY_MUST_READ_USER_LIST = "must_read_user_list"//必读名单


    private const val KEY_READ_TIME = "read_time_"


    @JvmStatic
    var mustReadCodeList: String
        get() = getStringValue(KEY_MUST_READ_USER_LIST, "")
        set(value) {
            setStringValue(KEY_MUST_READ_USER_LIST, value)
        }

    /**
     * 获取查看的时间
     * */
    @JvmStatic
    fun getReadTime(code: String): Long {
        // The key is the prefix plus the code, so code "u1" uses "read_time_u1". A code with no
        // stored time returns 0.
        return getLongValue(KEY_READ_TIME + code, 0L)
    }

    @JvmStatic
    fun setReadTime(code: String, time: Long) {
        setLongValue(KEY_READ_TIME + code, time)
    }

}
