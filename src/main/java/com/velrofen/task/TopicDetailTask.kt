/*
 * Loads one Topic by id with a GET whose path carries the id and which sends no extra parameters.
 * create wraps the callback-based task in a cancellable coroutine on the IO dispatcher. A success
 * becomes the returned Topic, and an error or an empty body becomes a thrown Exception.
 */
package com.velrofen.task

import com.velrofen.bean.Topic
import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TopicDetailTask(
    private val id: String,
    callback: ResponseCallback<Topic>
) : APIGetTask(callback) {

    override fun getApi(): String = "/app-mediaclub-client/api/mediaclub-resource/topic/$id"

    override fun onSetupParams(vararg params: Any?) {}

    companion object {
        suspend fun create(id: String): Topic =
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    var call = TopicDetailTask(id, object : BooleanResultCallback<Topic>() {
                        override fun onSuccess(t: Topic?, cache: Boolean) {
                            // Results that arrive after cancellation are dropped rather than
                            // delivered.
                            if (continuation.isCancelled) return
                            if (t == null) {
                                continuation.resumeWithException(Exception("Topic response body is empty"))
                                return
                            }
                            continuation.resume(t)
                        }

                        override fun onError(msg: String?, code: Int) {
                            // Only msg becomes the exception message, and a null msg gives an
                            // exception with no message. The numeric code is not passed on.
                            if (continuation.isCancelled) return
                            continuation.resumeWithException(Exception(msg))
                        }

                    }).exe()

                    // Cancelling the awaiting coroutine also cancels the request returned by exe.
                    continuation.invokeOnCancellation {
                        call?.cancel()
                    }
                }
            }
    }

}
