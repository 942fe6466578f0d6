/*
 * Posts a comment list request whose parameters are copied from a map the caller supplies, with
 * isZx choosing between the comment list path and the mediaPost comment list path.
 */
package com.velrofen.task

import com.velrofen.bean.Comment
import com.velrofen.bean.ListDataWrapper
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class PostCommentsTask(private val isZx: Boolean, callback: ResponseCallback<ListDataWrapper<Comment>>) : APIPostTask(callback) {
    override fun getApi(): String {
        return if (isZx) {
            "/app-mediaclub-client/api/mediaclub-resource/comment/list"
        } else {
            "/app-mediaclub-client/api/mediaclub-resource/comment/mediaPost/list"
        }
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        // Only a Map in the first slot is read, and each key is converted with toString(). Any
        // other argument type adds no parameters.
        if (params[0] is Map<*, *>) (params[0] as Map<*, *>).entries.forEach {
            put(it.key.toString(), it.value)
        }
    }
}
