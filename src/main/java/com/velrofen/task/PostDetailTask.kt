/*
 * Fetches a single post by GET with its id in the path. It always adds countView as true before
 * any caller-supplied map entries.
 */
package com.velrofen.task

import com.velrofen.bean.Post
import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

class PostDetailTask(private val id: String, callback: ResponseCallback<Post>) :
        APIGetTask(callback)
{
    override fun getApi(): String {
        return "/app-mediaclub-client/api/mediaclub-resource/mediaPost/$id"
    }

    override fun onSetupParams(vararg params: Any?) {
        put("countView", true)
        if (params.isEmpty()) {
            return
        }
        // Map entries are put after countView, so a caller key named countView is put after the
        // default.
        if (params[0] is Map<*, *>) (params[0] as Map<*, *>).entries.forEach {
            put(it.key.toString(), it.value)
        }
    }
}
