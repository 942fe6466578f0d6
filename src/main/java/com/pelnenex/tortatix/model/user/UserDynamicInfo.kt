/*
 * Serializable record of one changed user field: its action type, field code, name and value, with
 * action type 1 marking a phone number.
 */
package com.pelnenex.tortatix.model.user

import java.io.Serializable

class UserDynamicInfo : Serializable {
    var id: String? = null

    /**
     * 操作类型
     */
    var actionType = 0

    /**
     * 字段标识
     */
    var fieldCode: String? = null

    /**
     * 字段名
     */
    var fieldName: String? = null

    /**
     * 字段值
     */
    var fieldValue: String? = null

    companion object {
        /**
         * 手机号
         */
        const val USER_INFO_ACTION_TYPE_PHONE = 1
    }
}
