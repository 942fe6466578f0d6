/*
 * Resumes the waiting coroutine with the delete response string, which may be null, or with an
 * exception carrying the error message. It skips resuming once the coroutine is cancelled.
 */
package com.velrofen.task

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback

/**
 * 删除动态任务结果回调。
 */
class DeletePostResultCallback(
    private val continuation: CancellableContinuation<String?>
) : BooleanResultCallback<String>() {
    override fun onSuccess(result: String?, isHistory: Boolean) {
        if (!continuation.isCancelled) {
            continuation.resume(result)
        }
    }

    override fun onError(message: String?, resultCode: Int) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(Exception(message))
        }
    }
}
