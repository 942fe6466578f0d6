/*
 * Turns the callback-based account list request into a coroutine result. Success resumes the
 * continuation with the list, and an error resumes it with an exception. Once the continuation is
 * cancelled, nothing resumes it.
 */
package com.velrofen.task

import com.velrofen.bean.User
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback

/**
 * 账号列表任务结果回调。
 */
class AccountListResultCallback(
    private val continuation: CancellableContinuation<List<User>>
) : BooleanResultCallback<List<User>>() {
    override fun onSuccess(accounts: List<User>?, isHistory: Boolean) {
        // A null list is treated as a failure, but an empty list resumes normally. The isHistory
        // flag is ignored.
        if (accounts == null) {
            if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data"))
            return
        }
        if (!continuation.isCancelled) {
            continuation.resume(accounts)
        }
    }

    /**
     * The server message may be null, which gives an exception with no message. The resultCode is
     * dropped.
     */
    override fun onError(message: String?, resultCode: Int) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(Exception(message))
        }
    }
}
