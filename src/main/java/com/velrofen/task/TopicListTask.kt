/*
 * Posts a topic paging query. Callers pass one Map to exe, and each entry is copied into the
 * request with its key turned into a string, so a null key becomes "null".
 */
package com.velrofen.task

import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Topic
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class TopicListTask(callback: ResponseCallback<ListDataWrapper<Topic>>) : APIPostTask(callback) {

    override fun getApi(): String = "/app-mediaclub-client/api/mediaclub-resource/topic/page"

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        if (params[0] is Map<*, *>) {
            for ((key, value) in (params[0] as Map<*, *>)) {
                put(key.toString(), value)
            }
        }
    }
}
