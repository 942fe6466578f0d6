/*
 * Builds a GET request that deletes one comment by id, where isZx picks the endpoint.
 * deleteComment runs it on the IO dispatcher, suspends until DeleteCommentResultCallback resumes
 * it, and cancels the request if the coroutine is cancelled.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.ResponseCallback

/**
 * 删除评论Task
 */
class DeleteCommentTask(
    private val id: String,
    private val isZx: Boolean,
    responseCallback: ResponseCallback<String>?
) : APIGetTask(responseCallback) {

    override fun getApi(): String {
        return if (isZx) {
            "/app-mediaclub-portal/api/mediaclub-resource/comment/delete"
        } else {
            "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/delete"
        }
    }

    /**
     * Any arguments passed to exe are ignored, and the only parameter sent is the id from the
     * constructor.
     */
    override fun onSetupParams(vararg params: Any?) {
        put("id", id)
    }


    companion object {
        suspend fun deleteComment(isZx: Boolean, id: String): String? {
            return withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    val callback = DeleteCommentResultCallback(continuation)
                    // The constructor takes id before isZx, which is the reverse of
                    // deleteComment's parameter order.
                    val task = DeleteCommentTask(id, isZx, callback).exe()
                    continuation.invokeOnCancellation(DeleteCommentCancelHandler(task))
                }
            }
        }

    }
}
