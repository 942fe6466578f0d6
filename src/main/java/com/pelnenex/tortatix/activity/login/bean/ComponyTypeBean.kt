/*
 * Serializable company type option with a display name and selection flag.
 */
package com.pelnenex.tortatix.activity.login.bean

import java.io.Serializable

data class ComponyTypeBean(
        var id: Int = 0,
        var name: String,
        var selected: Boolean = false)
    : Serializable
