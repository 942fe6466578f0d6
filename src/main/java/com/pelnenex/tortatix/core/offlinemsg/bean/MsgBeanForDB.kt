/*
 * Pairs a Runnable with the ChatMsg it acts on and a flag for whether that message is already in
 * the database; run() only invokes the Runnable and never reads the two properties.
 */
package com.pelnenex.tortatix.core.offlinemsg.bean

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

class MsgBeanForDB private constructor(private val runnable: Runnable) : BaseMsgBean {

    var chatMsg: ChatMsg? = null

    /** 消息是否存在在数据库里面  */
    var isMsgExistInDB: Boolean = false

    override fun run() {
        runnable.run()
    }

    companion object {
        private const val TAG = "MsgBeanForDB"

        /**
         * 保存需要执行的Runnable + ChatMsg
         * @param runnable 需要执行的动作
         * @param chatMsg 需要操作的消息
         * @param isMsgExistInDB 消息是否存在在数据库里面
         * @return MsgBeanForDB
         */
        fun createSaveChatMsgBean(runnable: Runnable, chatMsg: ChatMsg? = null, isMsgExistInDB: Boolean = false): MsgBeanForDB {
            // The constructor is private, so this factory is how instances are built; omitted
            // arguments leave chatMsg null and the flag false.
            val msgBeanForDB = MsgBeanForDB(runnable)
            msgBeanForDB.chatMsg = chatMsg
            msgBeanForDB.isMsgExistInDB = isMsgExistInDB
            return msgBeanForDB
        }
    }
}
