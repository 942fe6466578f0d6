/*
 * Cancels the wrapped request call, if there is one, when the waiting coroutine is cancelled.
 */
package com.velrofen.task

import com.core.network.task.RequestCall

/**
 * 删除动态任务取消处理器。
 */
internal class DeletePostCancelHandler(private val task: RequestCall?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        task?.cancel()
    }
}
