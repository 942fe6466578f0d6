/*
 * Serves as the base for the request and response beans. It holds a per-object send counter and
 * the shared codes for data types and final results.
 */
package com.pelnenex.tortatix.backup.beans.base

abstract class NetData {

    /**
     * 发送请求的次数
     */
    var sendTimes = 0
        private set

    fun isRequestTimesOverMax(): Boolean {
        // This becomes true once requestTimesPlus has run twice, and nothing in this class resets
        // sendTimes.
        return sendTimes >= SEND_TIMES_MAX
    }

    fun requestTimesPlus() {
        sendTimes++
    }

    companion object {
        // 最大失败重试次数
        const val SEND_TIMES_MAX = 2

        /**
         * Request操作的数据类型：数据库
         */
        const val DATA_TYPE_DATABASE = 0

        /**
         * Request操作的数据类型：群聊文件
         */
        const val DATA_TYPE_CHAT_ROOM_FILE = 1

        /**
         * Request操作的数据类型：结束
         */
        const val DATA_TYPE_END = 2

        /**
         * 备份最终结果：成功
         */
        const val RESULT_SUCCESS = 0
        /**
         * 备份最终结果：失败
         */
        const val RESULT_FAILED = 1
        /**
         * 备份最终结果：取消
         */
        const val RESULT_CANCEL = 2
    }
}
