/*
 * Stores one recent-chat grouping in tb_recent_category. When server JSON is parsed with Gson,
 * updatedAt and orderNumber fill updateTime and sequence. isContentChanged compares a local row
 * with its server copy on name, sequence and disable only, so a change to updateTime or
 * categoryType alone gives false.
 */
package com.pelnenex.tortatix.database.dao.domain.recent

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @description: 最近聊天会话分组
 */
@Table(name = "tb_recent_category")
class RecentCategory: Serializable {
    /**
     * categoryType takes one of the first three codes, and disable takes CATEGORY_ENABLE or
     * CATEGORY_DISABLE.
     */
    companion object { //分类数字常量
        /**
         * 预制分组
         */
        const val CATEGORY_TYPE_RESERVED = 0
        /**
         * 自定义分组
         */
        const val CATEGORY_TYPE_CUSTOM = 1
        /**
         * 不能自由管理的分组
         */
        const val CATEGORY_TYPE_RESERVED_NOT_MANAGE = 2
        /**
         * 启用分组
         */
        const val CATEGORY_ENABLE = 0
        /**
         * 禁用分组
         */
        const val CATEGORY_DISABLE = 1
    }

    /**
     *  分类id (唯一)
     */
    @PrimaryKey(columnName = "category_id")
    var categoryId: String = ""

    /**
     * 分组名称
     */
    @Column(columnName = "category_name")
    var categoryName: String = ""

    /**
     * 检查服务器返回的数据是否和本地数据相同，相同返回false，不需要修改
     * categoryId肯定相同，不检查
     * updateTime不检查
     */
    fun isContentChanged(recentCategoryInServer: RecentCategory): Boolean {
        // sequence is a Float compared with !=, so 2.0 against 2.0 counts as unchanged, but 2.0
        // against 2.0001 counts as changed.
        return (categoryName != recentCategoryInServer.categoryName
                || sequence != recentCategoryInServer.sequence
                || disable != recentCategoryInServer.disable)
    }

    /**
     * 记录更新时间的字段
     */
    @Column(columnName = "update_time")
    @SerializedName(value="updatedAt")
    var updateTime: Long = 0L

    /**
     * 分类类型
     * 0:预制分组  1:自定义分组 2:不能自由管理的分组
     */
    @Column(columnName = "category_type")
    var categoryType: Int = 0

    /**
     * 排序字段
     */
    @Column(columnName = "sequence")
    @SerializedName(value="orderNumber")
    var sequence: Float = 0F

    /**
     * 启用:0  禁用:1
     */
    @Column(columnName = "disable")
    var disable:Int = 0
}
