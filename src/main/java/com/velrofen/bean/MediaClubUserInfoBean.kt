/*
 * Serializable holder for one non-null UserInfoBean that can be reassigned later.
 */
package com.velrofen.bean

import java.io.Serializable

data class MediaClubUserInfoBean(
        var user: UserInfoBean
) : Serializable
