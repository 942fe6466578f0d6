/*
 * Turns notification-category messages into local tip chat messages. getTipContent chooses the
 * text: the body content when there is no formatter, a localized template for two formatter keys,
 * and null otherwise. processMsg drops a message whose text is blank, then builds a tip message
 * carrying the original id, time and participants. It saves that tip and posts an EBReceiveMsg for
 * it. In offline mode the save runnable and the event go to processEventListener; in online mode
 * the save runs directly, group info is refreshed for group notices without a formatter, and a
 * throttled chat refresh is posted.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupInfo
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.utils.PalLog

import de.greenrobot.event.EventBus

import org.apache.commons.lang3.StringUtils

/**
 * 通知处理者
 */
class CateNotiProcessor(listener: ProcessEventListener?, sourceType: Int, isOfflineMsg: Boolean) : BaseCateProcessor(listener, sourceType, isOfflineMsg){

    companion object {
        private const val TAG = "CateNotiProcessor"
    }

    /**
     * 获取提示
     */
    private fun getTipContent(msg: ChatMsg): String? {
        // Returns null for a missing body and for any unsupported formatter key, and processMsg
        // then drops the message.
        PalLog.d(TAG, "getTipContent!")
        val body = msg.body ?: run {
            PalLog.d(TAG, "getTipContent->body为空")
            return null
        }
        // 没有格式化配置则取content字段
        val formatter = body.formatter ?: return body.content
        var tipContent: String? = null
        when (formatter.key) {
            "KEY_RSS" -> {  // 聊天室截图通知
                val tipText = MyAppApplication.getContext().getString(R.string.took_a_screenshot_in_room)
                // A screenshot notice with null or empty args still gets text, with an empty
                // string filled into the template.
                tipContent = if (formatter.args == null || formatter.args.size == 0) {
                    String.format(tipText, "")
                } else {
                    String.format(tipText, *formatter.args.toTypedArray())
                }
            }
            "KEY_GSUL" -> {
                // 成员上传文件通知
                val size = formatter.args?.size ?: 0
                if( size == 1) {
                    val tipText = MyAppApplication.getContext().getString(R.string.uploaded_a_file_to_group_space)
                    tipContent = String.format(tipText, *formatter.args.toTypedArray())
                } else if(size == 2) {
                    val tipText = MyAppApplication.getContext().getString(R.string.uploaded_file_to_group_tip)
                    tipContent = String.format(tipText, *formatter.args.toTypedArray())
                } else {
                    tipContent = body.content
                }
            }
            else -> {
                // tipContent stays null here, so notices with an unknown key are never stored.
                PalLog.d(TAG, "getTipContent not support this key->" + formatter.key)
            }
        }
        return tipContent
    }

    override fun processMsg(chatMsg: ChatMsg) {
        val tipContent = getTipContent(chatMsg)
        // Blank text counts as missing too, so a notice whose content is only whitespace is
        // dropped.
        if (tipContent.isNullOrBlank()) {
            PalLog.d(TAG, "processMsg tipContent is null!!")
            return
        }
        val tipChatMsg = ChatMsgBuilder.buildTipChatMsg(chatMsg.scode,
            chatMsg.sname, chatMsg.rcode, chatMsg.rname, chatMsg.gcode, tipContent)
            ?: run {
                PalLog.d(TAG, "processMsg tipChatMsg is null!!")
                return
            }
        // The tip takes the notice's id when it has one and its time when that is positive;
        // otherwise the values set by buildTipChatMsg stay.
        if (!StringUtils.isEmpty(chatMsg.id)) {
            tipChatMsg.id = chatMsg.id
        }
        if (chatMsg.time > 0) {
            tipChatMsg.time = chatMsg.time
        }
        //获取本地chatBiz
        val chatBiz = BizFactory.getBizImpl(ChatBizImpl::class.java)
        // The remote code and group flag come from the built tip, not from the incoming message.
        val remoteCode = ChatMsg.getRemoteCode(tipChatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(tipChatMsg)
        //插入数据库
        if (isOfflineMsg) {
            // Unlike message processing, no local lookup is done, so the queued bean carries no
            // existing-row flag.
            processEventListener?.onMsgBeanForDBCreate(MsgBeanForDB.createSaveChatMsgBean(
                runnable =  { chatBiz.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, tipChatMsg)}, chatMsg = tipChatMsg))
        }
        else {
            chatBiz.saveOrUpdateChatMsg(isTroopMsg, remoteCode, tipChatMsg, true)
            //没有格式化配置的群通知，刷新群信息
            if (chatMsg.body.formatter == null && !chatMsg.gcode.isNullOrEmpty()) {
                EventBus.getDefault().post(EBRefreshGroupInfo(chatMsg.gcode))
            }
        }

        // 发送新增未读消息广播
        val ebContactUnreadMsgChange = EBReceiveMsg(remoteCode, 1, tipChatMsg)
        // The event always uses kind 1, the new-message kind, because no local lookup decides
        // otherwise.
        if (isOfflineMsg) {
            processEventListener?.onMsgBeanForUICreate(MsgBeanForUI(true, ebContactUnreadMsgChange))
        } else {
            EventBus.getDefault().post(ebContactUnreadMsgChange)

            //发送刷新聊天界面的通知
            EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
        }
    }
}
