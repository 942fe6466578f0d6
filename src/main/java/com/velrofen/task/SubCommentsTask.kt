/*
 * Fetches a page of replies under one comment as a ListDataWrapper<Comment>, either through a
 * caller-supplied callback or by suspending in create. The id is fixed into the request path at
 * construction, while extra request fields arrive as one Map passed to exe, which onSetupParams
 * copies into the request body.
 */
package com.velrofen.task

import com.velrofen.bean.Comment
import com.velrofen.bean.ListDataWrapper
import com.pelnenex.tortatix.network.compatible.APIPostTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubCommentsTask(
    private val isZx: Boolean,
    private val id: String,
    callback: ResponseCallback<ListDataWrapper<Comment>>
) : APIPostTask(callback) {

    /**
     * isZx picks between the two sub-list routes, and both end with the raw id, so an id of "42"
     * ends the path with "/sub/list/42".
     */
    override fun getApi(): String = if (isZx) {
        "/app-mediaclub-client/api/mediaclub-resource/comment/sub/list/$id"
    } else {
        "/app-mediaclub-client/api/mediaclub-resource/comment/mediaPost/sub/list/$id"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        // Only a Map in the first slot is read; any other argument type, and any further
        // arguments, are ignored.
        if (params[0] is Map<*, *>) {
            for ((key, value) in (params[0] as Map<*, *>)) {
                put(key.toString(), value)
            }
        }
    }

    companion object {
        /**
         * The pairs become a mutable map, so a repeated key keeps its last value: ("page" to 1,
         * "page" to 2) sends page=2.
         */
        suspend fun create(isZx: Boolean, id: String, vararg params: Pair<String, Any>): ListDataWrapper<Comment> =
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    var call = SubCommentsTask(isZx, id, object : BooleanResultCallback<ListDataWrapper<Comment>>() {
                        override fun onSuccess(t: ListDataWrapper<Comment>?, cache: Boolean) {
                            if (continuation.isCancelled) return
                            // A null body counts as a failure, so create returns a non-null
                            // wrapper or throws.
                            if (t == null) {
                                continuation.resumeWithException(Exception("Empty response"))
                                return
                            }
                            continuation.resume(t)
                        }

                        override fun onError(msg: String?, code: Int) {
                            if (continuation.isCancelled) return
                            continuation.resumeWithException(Exception(msg))
                        }
                    }).exe(mutableMapOf(
                        *params
                    ))

                    continuation.invokeOnCancellation {
                        call?.cancel()
                    }
                }
            }
    }

}
