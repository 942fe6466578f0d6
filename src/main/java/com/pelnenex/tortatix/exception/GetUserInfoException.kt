/*
 * Exception carrying a numeric error code, message text and an optional string resource id that
 * defaults to 0. The companion factories build the two predefined cases, each pairing its code
 * constant with a fixed message and resource.
 */
package com.pelnenex.tortatix.exception

import com.pelnenex.tortatix.R

class GetUserInfoException(errorCode: Int, errorMessage: String, errorResId: Int = 0) :Exception(errorMessage) {
    var errorCode: Int = errorCode
    var errorMessage: String = errorMessage
    var errorResId: Int
    companion object {

        const val ERROR_CODE_USER_NOT_EXIST = 1


         const val ERROR_CODE_USER_NO_CHAT_AUTH = 2
        fun createUserNotExistException(): GetUserInfoException {
            val exception = GetUserInfoException(
                errorCode = ERROR_CODE_USER_NOT_EXIST,
                errorMessage = "user not exist",
                errorResId = R.string.user_does_not_exist)
            return exception
        }

        fun createUserHasNoChatAuthException(): GetUserInfoException {
            return GetUserInfoException(
                errorCode = ERROR_CODE_USER_NO_CHAT_AUTH,
                errorMessage = "has no chat auth",
                errorResId = R.string.not_viewable_send_msg_tip
            )
        }
    }

    /**
     * errorResId has no initializer on its declaration, so it is assigned here from the
     * constructor parameter.
     */
    init {
        this.errorResId = errorResId
    }
}
