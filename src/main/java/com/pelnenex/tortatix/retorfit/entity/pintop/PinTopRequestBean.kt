/*
 * Serializable triple of chat room id, room type and an Int is_pin_top flag.
 */
package com.pelnenex.tortatix.retorfit.entity.pintop

import java.io.Serializable

data class PinTopRequestBean(var chatroom_id: String
                             , var chatroom_type: Int
                             , var is_pin_top: Int) : Serializable {

    companion object {
        private const val serialVersionUID = -8L
    }
}
