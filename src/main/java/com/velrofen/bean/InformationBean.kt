package com.velrofen.bean

import java.io.Serializable

/**
 * Counts default to zero and showDivider to true; every other field must be passed explicitly,
 * even as null.
 */
data class InformationBean(
    var id: String?,//文章ID
    var type: Int?,//资讯类型
    var title: String?,//标题
    var lastTime: String?,//发布时间
    var url: String?,//跳转地址
    var coverPic: String?,//封面图片地址
    var accountName: String?,//作者
    var likeCount: Int = 0,//点赞数量
    var showCountText: String?,//显示在页面上的数量
    var viewCount: Int = 0,//展示数量
    var commentCount: Int = 0,//评论数量
    var isLiked: Boolean = false,//是否点赞
    var ext: Ext?,
    var sortNum: Long?, //排序号
    var showDivider: Boolean = true
) : Serializable
