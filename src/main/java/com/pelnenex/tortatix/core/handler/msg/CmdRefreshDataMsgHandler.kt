/*
 * Handles a refresh-data command message. Messages from a nonzero source, or with ua equal to 2,
 * are dropped. Otherwise it reads data_type from the body's appData, and for session_category it
 * posts an EventBus event that refreshes the recent category list.
 */
package com.pelnenex.tortatix.core.handler.msg

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

/**
 * desc:刷新数据指令的消息处理
 */
class CmdRefreshDataMsgHandler(var msgReceivedFrom: Int) {

    companion object {
        private const val tag = "CmdRefreshDataMsgHandler"

        //刷新数据的数据类型在appData中的key
        private const val REFRESH_DATA_TYPE = "data_type"

        //会话分类刷新
        private const val DATA_TYPE_SESSION_CATEGORY = "session_category"
    }

    private fun getRefreshDataType(map: Map<*, *>?): String? {
        return AppData.getAppDataString(map, REFRESH_DATA_TYPE)
    }

    fun dealMsg(chatMsg: ChatMsg) {
        // The source is fixed per instance by the constructor, so an instance built with a nonzero
        // value ignores every message it is given.
        if (msgReceivedFrom != 0) {
            PalLog.e(tag, "dealMsg:from=$msgReceivedFrom not deal!")
            return
        }
        if (2 == chatMsg.ua) {
            PalLog.w(tag, "dealMsg:same ua,do not refresh!")
            return
        }

        // A null body gives a null map, and a missing data_type stops here; any data_type other
        // than session_category passes this check but leads to no action.
        val refreshDataType = getRefreshDataType(chatMsg.body?.appData)
        if (null == refreshDataType) {
            PalLog.e(tag, "dealMsg:dataType is null!")
            return
        }

        if (DATA_TYPE_SESSION_CATEGORY == refreshDataType) {
            PalLog.e(tag, "dealMsg:refresh session_category!")
            EventBus.getDefault().post(EBRefreshRecentCateList(true))
        }
    }
}
