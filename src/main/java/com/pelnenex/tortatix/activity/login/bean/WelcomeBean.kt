package com.pelnenex.tortatix.activity.login.bean

import java.io.Serializable

/**
 * Description: 欢迎页的轮播
 */
data class WelcomeBean(var picId: Int, var showButton: Boolean = false)
    : Serializable
