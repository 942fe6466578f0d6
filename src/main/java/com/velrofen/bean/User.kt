/*
 * Serializable user record whose numeric account codes drive derived flags and fixed display
 * labels; tenantName() and userTypeName() turn those codes into text for display.
 */
package com.velrofen.bean

import java.io.Serializable

data class User(
    val admin: Boolean,
    val avatar: String,
    val createBy: String,
    val createTime: String,
    val delFlag: String,
    val lastTenantThirdId: String,
    val loginDate: String,
    val loginIp: String,
    val name: String,
    val nickName: String,
    val permissions: List<String>,
    val platform: Int,
    val pwdUpdateDate: String,
    val remark: String,
    val roles: List<String>,
    val sex: String,
    val status: String,
    val thirdId: String,
    val thirdOrganizationId: String,
    val updateBy: String,
    val updateTime: String,
    val id: Long,
    val userId: Long,
    val accountType: Int,
    val type: Int,
    val isVisitor: Boolean?,
    var followed: Boolean = false,
    val username: String?,
    val tenantName: String?,
    val userType: String,
    val tenant: Tenant?
) : Serializable {

    /**
     * Each flag is true when either accountType or type holds the code, so one user can match
     * several flags if the two fields differ.
     */
    val isVisitorAccount: Boolean
        get() = accountType == 2 || type == 2

    val isAuthenticate: Boolean
        get() = accountType == 1 || type == 1

    val isOfficial: Boolean
        get() = accountType == 3 || type == 3

    // Display label: authenticated users show their tenant's name when one is known.
    fun tenantName(): String {
        // The official check runs first, so a user matching both official and authenticated codes
        // gets the official label.
        if (isOfficial) {
            return "机构号"
        } else {
            if (isAuthenticate) {
                // The tenant's name wins over the tenantName field; an empty or null result falls
                // through to the final default label.
                val s = tenant?.name ?: tenantName
                if (s != null && s.isNotEmpty()) {
                    return s
                }
            } else if (isVisitorAccount)
                return "社区居民"

            return "媒体人"
        }
    }

    fun userName(): String {
        // A null username yields an empty string; any other value comes back unchanged.
        return username?.let { if (it.isEmpty()) "" else it } ?: ""
    }

    fun userTypeName(): String {
        // Only type is read here, so accountType 1 with type 0 takes the else label.
        return when (type) {
            1 -> "公开"
            3 -> "机构号"
            else -> "匿名"
        }
    }

}
