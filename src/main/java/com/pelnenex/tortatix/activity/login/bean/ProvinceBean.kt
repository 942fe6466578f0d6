/*
 * Serializable province option with name, code, short name and selection flag.
 */
package com.pelnenex.tortatix.activity.login.bean

import java.io.Serializable

data class ProvinceBean(var id: Int = 0,
                        var provinceName: String,
                        var provinceCode: String,
                        var shortName: String,
                        var selected: Boolean = false)
    : Serializable
