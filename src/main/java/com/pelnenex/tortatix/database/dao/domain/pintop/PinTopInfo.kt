/*
 * Maps one pinned chat room to a row of tb_pin_top_chatroom through the ittiger annotations, and
 * in memory is keyed by chat room id plus type. status holds one of the Status codes but starts at
 * -1 until one is set, and source is never stored.
 */
package com.pelnenex.tortatix.database.dao.domain.pintop

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.NotDBColumn
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

@Table(name = "tb_pin_top_chatroom")
class PinTopInfo
{
    object Status
    {
        /**同步状态*/
        const val SYNCED = 0
        /**同步中*/
        const val UPLOADING = 1
        /**删除中*/
        const val DELETING = 2
    }

    /**主键id*/
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    var _id: Long? = null
    /**聊天分组id*/
    @Column(columnName = "chatroom_id")
    var chatRoomId: String? = null
    /**聊天分组type*/
    @Column(columnName = "chatroom_type")
    var chatRoomType = 0
    /**同步状态*/
    @Column(columnName = "status")
    var status = -1
    /**置顶时间*/
    @Column(columnName = "pin_time")
    var time: Long = 0

    /**置顶/取消置顶标识*/
    @NotDBColumn
    var source = 0

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance is never equal to a PinTopInfo
        // even with the same key.
        if (javaClass != other?.javaClass) return false

        other as PinTopInfo

        if (chatRoomId != other.chatRoomId) return false
        if (chatRoomType != other.chatRoomType) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Hashes the same two fields that equals compares, so equal records share a hash; a null
        // id contributes 0.
        var result = chatRoomId?.hashCode() ?: 0
        result = 31 * result + chatRoomType
        return result
    }

    // Sets both key fields and returns this, so the call can be chained directly after the
    // constructor.
    fun setKey(chatRoomId: String, chatRoomType: Int): PinTopInfo
    {
        this.chatRoomId = chatRoomId
        this.chatRoomType = chatRoomType

        return this
    }

    override fun toString(): String {
        return "PinTopInfo(_id=$_id, chatRoomId=$chatRoomId, chatRoomType=$chatRoomType, status=$status, time=$time)"
    }
}
