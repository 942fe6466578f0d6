/*
 * Publishes a post through a POST request, always adding moduleConfigId 6 and then copying the
 * entries of a Map first argument through put.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class PublishTask(callback: ResponseCallback<Int?>) : APIPostTask(callback) {
    override fun getApi(): String =
        "/app-mediaclub-client/api/mediaclub-resource/mediaPost/publish"

    override fun onSetupParams(vararg params: Any?) {
        // Put before the map entries, so a map entry named moduleConfigId is put after it.
        put("moduleConfigId", 6)
        if (params.isEmpty()){
            return
        }
        if (params.first() is Map<*, *>){
            val map = params.first() as Map<*, *>
            for ((key, value) in map.entries){
                put(key.toString(), value)
            }
        }
    }

}
