/*
 * Pin-top record with snake_case fields. toPinTopInfo copies the room id, type and pin time into a
 * PinTopInfo and always sets its status to 0.
 */
package com.pelnenex.tortatix.retorfit.entity.pintop

import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo
import java.io.Serializable

data class PinTopBean(var chatroom_id: String?
                      , var chatroom_type: Int
                      , var pin_top_time: Long) : Serializable {

    companion object {
        private const val serialVersionUID = -2868977L
    }

    fun toPinTopInfo(): PinTopInfo {
        return PinTopInfo().apply {
            chatRoomId = chatroom_id
            chatRoomType = chatroom_type
            status = 0
            time = pin_top_time
        }
    }
}
