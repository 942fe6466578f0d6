/*
 * Debounces search requests on the main thread: every search call drops all pending work and
 * schedules its runnable 500 ms later, so only a burst's last call runs.
 */
package com.pelnenex.tortatix.search

import android.os.Handler
import android.os.Looper

class RequestFilter {
    private val mHandler = Handler(Looper.getMainLooper())
    companion object {
        private const val miniInterval = 500L // 请求间隔阈值（毫秒）
    }

    fun clean() {
        // Cancels any request that is still waiting to run.
        mHandler.removeCallbacksAndMessages(null)
    }
    fun search(searchContent: String, runnable: Runnable) {
        mHandler.removeCallbacksAndMessages(null) // 取消之前的任务
        mHandler.postDelayed(runnable, miniInterval) // 延迟发送请求
    }
}
