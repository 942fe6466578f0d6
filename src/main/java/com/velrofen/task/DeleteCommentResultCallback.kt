/*
 * Resumes the waiting coroutine with the delete response string, which may be null, or with an
 * exception built from the error message. It does nothing after cancellation.
 */
package com.velrofen.task

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback

/**
 * 删除评论任务结果回调。
 */
class DeleteCommentResultCallback(
    private val continuation: CancellableContinuation<String?>
) : BooleanResultCallback<String>() {
    override fun onSuccess(value: String?, isHistory: Boolean) {
        if (!continuation.isCancelled) {
            continuation.resume(value)
        }
    }

    override fun onError(message: String?, resultCode: Int) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(Exception(message))
        }
    }
}
