/*
 * Picks a per-type saver that pulls translatable text from a ChatMsg and swaps @-mentions out
 * before translation and back in afterwards. createFileSaver maps body type "txt" and "mix" to
 * TextMsgSaver and MixMsgSaver. Any other type is logged and falls back to the text saver. A saver
 * is stateful: replaceAtName must run first, because it fills the mention mapping that
 * recoverAtName uses.
 */
package com.pelnenex.tortatix.repository.translate

import android.content.Context
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.msg.RemindUserInfoHelper
import com.pelnenex.tortatix.utils.PalLog

class TextMsgTranslator(context: Context) {

    companion object {
        private val TAG = "TextMsgTranslator"

        /**
         * 创建消息体保存器
         */
        fun createFileSaver(chatMsg: ChatMsg): ContentSaver {
            val type = chatMsg.body.type
            when {
                type == "txt" -> {
                    return TextMsgSaver(chatMsg)
                }
                type == "mix" -> {
                    return MixMsgSaver(chatMsg)
                }
                else -> {
                    PalLog.d(TAG, "createFileSaver:msg type unknown " + type)
                    return TextMsgSaver(chatMsg)
                }
            }
        }

        abstract class ContentSaver(var chatMsg: ChatMsg) {
            /**
             * Stays null until replaceAtName runs, and while it is null recoverAtName returns its
             * input unchanged.
             */
            private var atValuePair: Pair<String, Map<String, String>?>? = null
            private var replacedString = ""
            abstract fun getOriginContent(): String?

            fun recoverAtName(needTransString: String?): String {
                if (needTransString.isNullOrEmpty()) return ""
                return if (atValuePair != null)
                    RemindUserInfoHelper.recoverStringToAt(needTransString, atValuePair!!.second)
                else
                    needTransString
            }

            fun replaceAtName(needTransString: String?): String {
                if (needTransString.isNullOrEmpty()) return ""
                // Only the first non-empty input is processed and cached, so calling with "a" and
                // then "b" returns the result for "a" both times.
                if (replacedString.isNullOrEmpty()) {
                    RemindUserInfoHelper.findAtPositionInContent(
                        needTransString,
                        chatMsg.remindcodes
                    ).apply {
                        atValuePair = RemindUserInfoHelper.relaceContentWithAtString(
                            needTransString,
                            this
                        )
                        replacedString = if (atValuePair != null) {
                            atValuePair!!.first ?: needTransString
                        } else {
                            needTransString
                        }
                    }
                }
                return replacedString
            }
        }

        class TextMsgSaver(chatMsg: ChatMsg) : ContentSaver(chatMsg) {
            override fun getOriginContent(): String? {
                return chatMsg.body.content
            }
        }

        class MixMsgSaver(chatMsg: ChatMsg) : ContentSaver(chatMsg) {
            /**
             * 只提取第一个文本内容
             */
            private fun getMixText(): ChatMsg.Body.Mix? {
                // Returns the first mix entry whose mixType is "text", so later text entries are
                // ignored; a null list or one with no text entry gives null.
                chatMsg.body.mixList?.let {
                    for (mix in it) {
                        if (mix.mixType == "text")
                            return mix
                    }
                }
                return null
            }

            override fun getOriginContent(): String? {
                return getMixText()?.content
            }
        }
    }


}
