package com.pelnenex.tortatix.presenter

import bolts.Task

/**
 * 在后台线程执行 block
 */
fun <T> io(block: () -> T): Task<T> = Task.call({ block() }, Task.BACKGROUND_EXECUTOR)

/**
 * 后台任务结束后在主线程执行 block
 */
fun <T> Task<T>.ui(block: (T?) -> Unit): Task<Unit> =
    continueWith({ block(it.result) }, Task.UI_THREAD_EXECUTOR)
