/*
 * Resumes a waiting coroutine with the created comment, which may be null, or with an exception
 * carrying the error message. It skips resuming once the coroutine is cancelled.
 */
package com.velrofen.task

import com.velrofen.bean.Comment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback

/**
 * 创建评论任务结果回调。
 */
class CreateCommentResultCallback(
    private val continuation: CancellableContinuation<Comment?>
) : BooleanResultCallback<Comment>() {
    /**
     * Unlike the account list callback, a null comment is passed through as a successful null
     * result.
     */
    override fun onSuccess(comment: Comment?, isHistory: Boolean) {
        if (!continuation.isCancelled) {
            continuation.resume(comment)
        }
    }

    override fun onError(message: String?, resultCode: Int) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(Exception(message))
        }
    }
}
