/*
 * Sets and reads a "hide_url" flag whose "on" value is 1 in a message's app data. addHideUrlKey
 * copies the flag from a source map into a JSON object. addHideUrlToMsg gives a message a fresh
 * app data map holding only the flag. getIsHideUrl reads the flag back by comparing it with 1.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.utils.PalLog
import org.json.JSONException
import org.json.JSONObject

/**
 * 文本信息UI显示类
 */

object TextMsgBinder {

    private const val isTest = false
    private const val CHAT_TIE_HIDE_URL_ON = 1

    /**
     * 隐藏链接关键字
     */
    private const val CHAT_TEXT_HIDE_URL_KEY = "hide_url"

    private const val TAG = "TextMsgBinder"

    @Throws(JSONException::class)
    fun addHideUrlKey(s: JSONObject?, appdata: Map<*, *>?): JSONObject? {
        var s = s
        PalLog.d(TAG, "addHideUrlKey:entry!")

        if (appdata == null) {
            PalLog.d(TAG, "addHideUrlKey:appdata is null>Error!")
            return null
        }

        val isHideUrl: Boolean = getIsHideUrl(appdata)
        if (isHideUrl) {
            // A JSON object is created only when there is a flag to write.
            if (s == null) {
                s = JSONObject()
            }

            s.put(CHAT_TEXT_HIDE_URL_KEY, CHAT_TIE_HIDE_URL_ON)
        } else {
            PalLog.d(TAG, "addHideUrlKey:not hide link!")
        }

        return s
    }

    /**
     * 添加隐藏Url
     *
     * @param chatMsg
     */
    fun addHideUrlToMsg(chatMsg: ChatMsg) {
        val appdata2 = hashMapOf<String, Any>()
        appdata2[CHAT_TEXT_HIDE_URL_KEY] = CHAT_TIE_HIDE_URL_ON
        chatMsg.body.setAppData(appdata2)
    }


    fun getIsHideUrl(jsObj: Map<*, *>?): Boolean {
        if (null == jsObj) {
            return false
        }
        // A null map yields false, and any stored value other than 1 counts as not hidden.
        val result = AppData.getAppDataInt(jsObj, CHAT_TEXT_HIDE_URL_KEY)
        return result == CHAT_TIE_HIDE_URL_ON
    }

}
