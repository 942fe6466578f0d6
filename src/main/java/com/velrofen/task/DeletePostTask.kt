/*
 * Builds a GET request that deletes a post by id, using a single fixed endpoint. deletePost runs
 * it on the IO dispatcher, suspends until DeletePostResultCallback resumes it, and uses
 * DeletePostCancelHandler to cancel the request when the coroutine is cancelled.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.ResponseCallback

/**
 * 删除动态task，该类无业务逻辑处理，可以通过挂起函数调用
 */
class DeletePostTask(
    private val id: String,
    callback: ResponseCallback<String>?
) : APIGetTask(callback) {

    override fun getApi(): String {
        return "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/delete"
    }

    /**
     * The only parameter sent is the constructor id, and arguments given to exe are ignored.
     */
    override fun onSetupParams(vararg params: Any?) {
        put("id", id)
    }

    companion object {
        suspend fun deletePost(id: String): String? {
            return withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    val callback = DeletePostResultCallback(continuation)
                    val task = DeletePostTask(id, callback).exe()
                    continuation.invokeOnCancellation(DeletePostCancelHandler(task))
                }
            }
        }
    }
}
