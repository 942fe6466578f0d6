/*
 * Holds the state shared by outgoing data requests: a type byte, a byte offset and a length. It
 * also keeps a count of failed response receptions, which isReceiveResponseTimesOverMax checks
 * against RECEIVE_RESPONSE_TIMES_MAX.
 */
package com.pelnenex.tortatix.backup.beans.base

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

abstract class BaseDataRequest : NetData(), INetDataRequest {

    /**
     * Each subclass constructor overwrites this default with its own data type.
     */
    var type: Int = NetData.DATA_TYPE_CHAT_ROOM_FILE

    /**
     * 接收出错重发数据的次数
     */
    private var receiveResponseTimes = 0

    var start: Long = 0
    var len: Int = 0

    override fun isReceiveResponseTimesOverMax(): Boolean {
        // With the maximum at 2, this becomes true after receiveResponseTimesPlus has run twice
        // since the last reset.
        return receiveResponseTimes >= RECEIVE_RESPONSE_TIMES_MAX
    }

    @Throws(IOException::class)
    override fun readRequestFromClient(inputStream: DataInputStream) {
        // Only start and len are read here; the type byte that writeRequestToServer writes first
        // is not read.
        start = inputStream.readLong()
        len = inputStream.readInt()
    }

    open fun readResponseFieldValueForContinue(response: BaseDataResponse) {
        start = response.start
        len = response.len
    }

    override fun receiveResponseTimesPlus() {
        receiveResponseTimes++
    }

    override fun resetReceiveResponseTimes() {
        receiveResponseTimes = 0
    }

    override fun writeRequestToServer(outputStream: DataOutputStream) {
        outputStream.writeByte(type)
        outputStream.writeLong(start)
        outputStream.writeInt(len)
        outputStream.flush()
    }

    companion object {
        /**
         * 请求文件的最大长度，1MB
         */
        const val REQUEST_FILE_MAX_LEN = 1048576

        /**
         * 接收响应的重试次数
         */
        const val RECEIVE_RESPONSE_TIMES_MAX = 2
    }
}
