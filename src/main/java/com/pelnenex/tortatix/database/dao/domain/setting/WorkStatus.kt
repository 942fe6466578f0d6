/*
 * Holds one work status option in tb_work_status and maps its server JSON fields through Gson
 * names. id is the primary key, and two sentinel ids mark special entries: "0" means no status and
 * "-1" means the add entry. dataSyncTime, canSelect and canEdit live only in memory, while
 * selected is stored as an int flag.
 */
package com.pelnenex.tortatix.database.dao.domain.setting

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.NotDBColumn
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Table(name = "tb_work_status")
class WorkStatus: Serializable {
    /**
     * type takes the STATUS_TYPE codes, autoReply the AUTO_REPLY codes and selected the
     * SELECT_STATE codes.
     */
    companion object {
        /**
         * Ids are Strings, so these sentinels match by string content, not by numeric value.
         */
        const val WORK_STATUS_NO_ID = "0" //无状态
        const val WORK_STATUS_ADD_ID = "-1" //添加状态

        const val STATUS_TYPE_SYSTEM = 0 //系统状态
        const val STATUS_TYPE_CUSTOM = 1 //自定义状态

        const val CAN_MODIFY_ICON_YES = 0 //可修改状态icon
        const val CAN_MODIFY_ICON_NO = 1 //不可修改状态icon

        const val SELECT_STATE_YES = 1 //已选中
        const val SELECT_STATE_NO = 0 //未选中

        const val AUTO_REPLY_YES = 1 //允许自动回复
        const val AUTO_REPLY_NO = 0 //禁止自动回复
    }

    /**
     * 状态id
     */
    @PrimaryKey(columnName = "status_id")
    @SerializedName(value="statusId")
    var id: String = ""

    /**
     * 状态类型
     * 0：系统状态
     * 1：自定义状态
     */
    @Column(columnName = "type")
    @SerializedName(value="type")
    var type: Int = 0

    /**
     * 状态名
     */
    @Column(columnName = "status_name")
    @SerializedName(value="statusName")
    var statusName: String = ""

    /**
     * 状态自动回复内容
     */
    @Column(columnName = "reply_content")
    @SerializedName(value="replyContent")
    var replyContent: String? = ""

    /**
     * 启用自动回复
     * 1： 是
     * 0：否
     */
    @Column(columnName = "auto_reply")
    @SerializedName(value="openReply")
    var autoReply: Int = 0

    /**
     * 状态icon
     */
    @Column(columnName = "icon")
    @SerializedName(value="statusIcon")
    var icon: String? = null

    /**
     * 状态结束时间
     */
    @Column(columnName = "end_time")
    @SerializedName(value="endTime")
    var endTime: Long? = null

    /**
     * 展示排序序号
     */
    @Column(columnName = "sequence")
    var sequence: Int = 0

    /**
     * 同步后台时间
     */
    @NotDBColumn
    var dataSyncTime: Long = 0

    /**
     * 是否可选择
     */
    @NotDBColumn
    var canSelect: Boolean = true

    /**
     * 是否可编辑
     */
    @NotDBColumn
    var canEdit: Boolean = true

    /**
     * 是否被选中
     */
    @Column(columnName = "is_selected")
    var selected: Int = 0

    /**
     * Returns true for every id other than "0", including the "-1" add entry and the empty default
     * id.
     */
    fun hasStatus(): Boolean{
        return id != WORK_STATUS_NO_ID
    }

}
