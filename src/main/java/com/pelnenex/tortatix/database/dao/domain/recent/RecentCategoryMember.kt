package com.pelnenex.tortatix.database.dao.domain.recent

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @description: 最近聊天分组下群成员表，关联表
 */
@Table(name = "tb_recent_category_member")
class RecentCategoryMember: Serializable {
    // 这是主键，自增长，无实际意义
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private var _id: Long = 0

    /**
     * 聊天分组id
     */
    @Column(columnName = "category_id")
    var categoryId: String = ""

    /**
     * 聊天类型
     */
    @Column(columnName = "chatroom_type")
    @SerializedName(value = "chatroomType")
    var chatRoomType: Int = 0

    /**
     * 群id
     */
    @Column(columnName = "chatroom_id")
    @SerializedName(value = "chatroomId")
    var chatRoomId: String = ""
}
