/*
 * Holds welcome screen settings: avatar names and images for answers and greetings, greeting text
 * and question hint, and a banner image with its link.
 */
package com.selrovel.core.model

import java.io.Serializable

/**
 * gpt_people_enabled defaults to 0 (off) and every other field to null, so a bare instance is
 * disabled.
 */
data class WelcomeTipBean(
    var gpt_people_enabled:Int? = 0, //1-开启,0-关闭
    var gpt_people_name:String?=null, // 回答头像名称
    var gpt_people_short_name:String?=null, // 欢迎语头像名称
    var gpt_people_name_pic_url:String?=null, // 回答头像图片url
    var gpt_people_desc:String?=null, // 欢迎语头像描述
    var gpt_people_pic_url:String?=null,  // 欢迎语头像图片url
    var tip_time_str:String?=null,  // 欢迎语上边的文本
    var time_tip_pic_url:String?=null, // 欢迎语上边的图片
    var welcome_str:String?=null,  // 欢迎语
    var question_tip:String?=null, // 提问提示语
    var banner_pic_url:String?=null, // 背景图的url
    var banner_link_url:String?=null // 背景图的跳转链接
):Serializable
