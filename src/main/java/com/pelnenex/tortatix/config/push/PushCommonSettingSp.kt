/*
 * Stores three per-vendor push tokens as strings in the config store named push_common_setting,
 * each under its own fixed key and read and written through the BaseConfig string accessors.
 */
package com.pelnenex.tortatix.config.push

import com.pelnenex.tortatix.config.BaseConfig

/**
 * desc:推送通用配置
 */
object PushCommonSettingSp : BaseConfig("push_common_setting") {

    /**
     * OPPO
     */
    private const val OPPO_TOKEN = "OPPO_TOKEN"
    /**
     * Reads pass an empty string as the default, so callers should test for empty rather than
     * null; the other two tokens follow the same pattern.
     */
    @JvmStatic
    var oppoToken: String
        get() = getStringValue(OPPO_TOKEN, "")
        set(value) = setStringValue(OPPO_TOKEN, value)


    /**
     * Honor Token
     */
    private const val HONOR_TOKEN = "HONOR_TOKEN"
    @JvmStatic
    var honorToken: String
        get() = getStringValue(HONOR_TOKEN, "")
        set(value) = setStringValue(HONOR_TOKEN, value)

    /**
     * Vivo Token
     */
    private const val VIVO_TOKEN = "VIVO_TOKEN"
    @JvmStatic
    var vivoToken: String
        get() = getStringValue(VIVO_TOKEN, "")
        set(value) = setStringValue(VIVO_TOKEN, value)
}
