/*
 * Cancels the wrapped request call, if there is one, when the waiting coroutine is cancelled.
 */
package com.velrofen.task

import com.core.network.task.RequestCall

/**
 * 创建评论任务取消处理器。
 */
internal class CreateCommentCancelHandler(private val task: RequestCall?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        task?.cancel()
    }
}
