/*
 * Gson-mapped share target with a code, a name and a type marking it as a user (1) or a group (2).
 */
package com.velvalia.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareUser : Serializable {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("name")
    var name: String = ""

    /**
     * 用戶類型（1- 用戶；2- 群組）
     */
    @SerializedName("type")
    var type: Int = USER_TYPE_USER

    companion object {
        const val USER_TYPE_USER = 1
        const val USER_TYPE_GROUP = 2
    }
}
