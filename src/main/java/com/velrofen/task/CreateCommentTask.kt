/*
 * Builds a POST request that creates a comment and offers createComment as a suspend entry point.
 * createComment runs on the IO dispatcher, passes the caller's map to exe, and suspends until
 * CreateCommentResultCallback resumes it. CreateCommentCancelHandler ties coroutine cancellation
 * to cancelling the started request.
 */
package com.velrofen.task

import com.velrofen.bean.Comment
import com.pelnenex.tortatix.network.compatible.APIPostTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.ResponseCallback

/**
 * 发表评论Task，该类无业务逻辑处理，可以通过挂起函数调用
 */
class CreateCommentTask(
    private val isZx: Boolean,
    callback: ResponseCallback<Comment>?
) : APIPostTask(callback) {
    
    override fun getApi(): String {
        // When isZx is true, the request goes to the plain comment endpoint. When it is false, it
        // goes to the mediaPost comment endpoint.
        return if (isZx) {
            "/app-mediaclub-portal/api/mediaclub-resource/comment/create"
        } else {
            "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/create"
        }
    }

    /**
     * Only a Map in the first argument is used, with each key converted by toString. Any other
     * first argument, or any extra arguments, add no parameters.
     */
    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        val map = params[0]
        if (map is Map<*, *>) {
            for ((key, value) in map.entries) {
                put(key.toString(), value)
            }
        }
    }

    companion object {

        suspend fun createComment(isZx: Boolean, params: Map<String, Any?>): Comment? {
            return withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    val callback = CreateCommentResultCallback(continuation)
                    val task = CreateCommentTask(isZx, callback).exe(params)
                    continuation.invokeOnCancellation(CreateCommentCancelHandler(task))
                }
            }
        }
    }
}
