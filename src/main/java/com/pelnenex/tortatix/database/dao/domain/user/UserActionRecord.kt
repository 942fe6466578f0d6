package com.pelnenex.tortatix.database.dao.domain.user

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

import java.io.Serializable

@Table(name = "tb_user_action")
class UserActionRecord: Serializable {

    companion object {
        const val ACTION_TYPE_SEARCH = 1 // 点击搜索
    }

    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private var _id: Long = 0

    /**
     * 群id
     */
    @Column(columnName = "chatroom_id")
    var chatRoomId: String = ""

    @Column(columnName = "chatroom_type")
    var chatRoomType: Int = 0

    /**
     * Stored as a plain int flag; this class defines no constants for its values.
     */
    @Column(columnName = "is_robot")
    var isRobot : Int = 0

    /**
     * 群名字
     */
    @Column(columnName = "chatroom_name")
    var chatRoomName: String = ""

    @Column(columnName = "action_type")
    var actionType: Int = 1

    /**
     * timestamp
     */
    @Column(columnName = "action_time")
    var actionTime: Long = 0

    override fun toString(): String {
        return "UserActionRecord(chatRoomId='$chatRoomId', chatRoomType=$chatRoomType, chatRoomName='$chatRoomName', actionType=$actionType, actionTime=$actionTime)"
    }
}
