/*
 * Holds one user's profile fields as a serializable value; every field is nullable except
 * platform, which defaults to 0.
 */
package com.velrofen.bean

import java.io.Serializable

data class UserInfoBean(
    var remark: String?,
    var userId: String?,
    var deptId: String?,
    var userName: String?,
    var name: String?,
    var email: String?,
    var phonenumber: String?,
    var sex: String?,
    var avatar: String?,
    var status: String?,
    var platform: Int = 0,
    var thirdId: String?,
    var lastTenantThirdId: String?,
    var dept:String?
):Serializable
