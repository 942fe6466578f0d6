/*
 * Records a user action for a chat room by saving a UserActionRecord on the Bolts background
 * executor. Callers return at once and get no result or error back.
 */
package com.pelnenex.tortatix.repository.user

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.user.UserActionBizImpl
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task

object UserActionRepository {
    private const val tag:String = "UserActionRepository"
    fun addUserAction(chatRoomCode: String, chatroomType: Int, chatRoomName: String, robot: Int) {
        // Saves the record off the calling thread
        Task.call( {
            UserActionRecord().apply {
                chatRoomId = chatRoomCode
                this.chatRoomType = chatroomType
                this.chatRoomName = chatRoomName
                // actionTime is stored in whole seconds, so 12345 ms since the epoch is saved as
                // 12.
                actionTime = System.currentTimeMillis() / 1000
                actionType = 1
                this.isRobot = robot
                PalLog.d(tag,"addUserAction:$this")
                BizFactory.getBizImpl(UserActionBizImpl::class.java).saveData(this)
            }
            // The task result is unused, so the callable returns null.
            null
        }, Task.BACKGROUND_EXECUTOR)
    }
}
