/*
 * Processes live chat messages one at a time on the shared online executor, taking either a ready
 * ChatMsg or JSON that is parsed on that worker thread. Each message goes through remote-info
 * preparation, the legitimacy check and completion, then to the category processor for its cate. A
 * category processor can report through the listener that an id must not be saved, and such ids
 * keep the message out of the record table.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import bolts.Task
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.MsgRecordManager
import com.pelnenex.tortatix.manager.user.LoginStateManager
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog

class OnlineChatroomMsgProcessor(
    sourceType: Int,
    isPush: Boolean = true
) : ChatroomMsgProcessor(sourceType, isPush) {

    init {
        TAG = "OnlineChatroomMsgProcessor"
    }

    /**
     * 保存不需要插入到消息记录表中的消息
     */
    internal val mNotSaveRecordMsgIdSet by lazy {
        LinkedHashSet<String>()
    }

    private val mProcessEventListener by lazy {
        // Only onMsgNotSaveToRecord acts; the other callbacks do nothing, and getWithdrawnMsg
        // always returns null.
        object : ProcessEventListener {
            override fun onMsgBeanForUICreate(msgBeanForUI: MsgBeanForUI) {

            }

            override fun onMsgBeanForDBCreate(msgBeanForDB: MsgBeanForDB) {

            }

            override fun onChatRoomRemove(chatRoomId: String) {

            }

            override fun getWithdrawnMsg(msgId: String): ChatMsg? {
                return null
            }

            override fun onMsgNotSaveToRecord(msgId: String) {
                PalLog.d(TAG, "onMsgNotSaveToRecord:id=$msgId!")
                mNotSaveRecordMsgIdSet.add(msgId)
            }

        }
    }

    fun handleMsg(chatMsg:ChatMsg) {
        PalLog.d(TAG, "handleMsg chatMsg")
        handleMsgCommon { chatMsg }
    }

    fun handleMsg(msgContentJson: String) {
        PalLog.d(TAG, "handleMsg msgContentJson")
        handleMsgCommon { parseMsgJson(msgContentJson) }
    }

    private fun handleMsgCommon(callback:() -> ChatMsg?){
        // Task.call runs the block on onlineMsgSingleExecutor, so the caller returns at once and
        // the null result is unused.
        Task.call({
            //比较特殊，假如支持正在备份快照记录，那么就不处理这些在线消息
            if (LoginStateManager.isAllowMultiDeviceLogin()) {
                PalLog.d(TAG, "handleMsgCommon:back up data ing!")
                return@call null
            }
            val chatMsg = callback.invoke()
            if (chatMsg == null) {
                PalLog.d(TAG, "handleMsgCommon chatMsg is null!!")
                return@call null
            }
            PalLog.d(TAG, "handleMsgCommon entry! id=${chatMsg.id}")

            if (chatMsg.body == null) {
                PalLog.d(TAG, "handleMsgCommon chatMsg.body is null!!")
                return@call null
            }
            //准备好远程的用户信息或群信息
            prepareRemoteInfoIfNecessary(chatMsg)
            val isLegitimate: Boolean = checkChatMsgLegitimate(chatMsg)
            if (isLegitimate) {
                completionChatMsg(chatMsg)
                //根据cate获取相应的处理器
                val processor: BaseCateProcessor? = mCateProcessorFactory.obtainProcessor(
                    chatMsg.cate,
                    sourceType,
                    mProcessEventListener
                )
                processor?.processMsg(chatMsg)
                // Example: if the "msg" processor reports id "42" through onMsgNotSaveToRecord,
                // the record-table insert is skipped for that message.
                if(!mNotSaveRecordMsgIdSet.contains(chatMsg.id)){
                    if(MsgRecordManager.needInsertToMsgRecordTable(chatMsg)){
                        MsgRecordManager.insertToMsgRecordTable(chatMsg)
                    }
                }else{
                    PalLog.d(TAG, "handleMsgCommon:msg=${chatMsg.id} no need save to record!")
                }
            }
            null
        }, onlineMsgSingleExecutor)
    }

    /**
     * Returns null for blank input, for a null parse result or for any exception from the
     * encrypted ChatMsg Gson, and handleMsgCommon then logs and stops.
     */
    private fun parseMsgJson(msgContentJson:String?): ChatMsg?{
        if (msgContentJson.isNullOrBlank()) {
            PalLog.d(TAG, "parseMsgJson msgContentJson is null!!")
            return null
        }
        return try {
            val chatMsg: ChatMsg? = GsonUtil.getInstance().getEncryptChatMsgGson().fromJson(msgContentJson,
                ChatMsg::class.java)
            if (chatMsg == null) {
                PalLog.d(TAG, "parseMsgJson chatMsg is null!!")
                return null
            }
            chatMsg
        }catch (e:Exception){
            PalLog.e(TAG, "parseMsgJson error!!>>"+e)
            null
        }
    }

}
