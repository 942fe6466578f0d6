/*
 * Holds the common response for one data chunk: start and len echo the request, and a non-empty
 * md5 is followed by dataLen bytes of file data. readAnswerFromServer parses that layout with
 * bounds checks. isReceiveDataMd5Right and isReceiveFileFinished judge the received chunk, and
 * createRequestContinue builds the next request of the same type from this response's fields.
 */
package com.pelnenex.tortatix.backup.beans.base

import android.text.TextUtils
import com.pelnenex.tortatix.backup.tool.StreamTool
import com.pelnenex.tortatix.backup.transport.NetBeanFactory
import com.pelnenex.tortatix.utils.MD5Util
import com.pelnenex.tortatix.utils.PalLog
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

abstract class BaseDataResponse : NetData(), INetDataResponse {

    var type = NetData.DATA_TYPE_CHAT_ROOM_FILE
    var start: Long = 0
    var len = 0

    /**
     * data bytes length
     */
    var dataLen = 0
    var fileData: ByteArray? = null
    var md5 = "" // 传文件时不为空
    var TAG = "BaseDataResponse"

    fun createRequestContinue(): BaseDataRequest {
        val request = NetBeanFactory.createRequestBean(this.type)
        request.readResponseFieldValueForContinue(this)
        return request
    }

    fun isReceiveDataMd5Right(): Boolean {
        // An empty chunk counts as correct. Otherwise the MD5 string of fileData must equal md5
        // exactly, including letter case.
        return if (dataLen > 0) {
            MD5Util.getByteArr32MD5(fileData) == md5
        } else true
    }

    fun isReceiveFileFinished(): Boolean {
        // The transfer counts as finished when the sender marked the end with an empty md5 or
        // returned fewer bytes than requested; for example, len 1048576 with dataLen 300000 gives
        // true.
        return TextUtils.isEmpty(md5) || len > dataLen
    }

    @Throws(IOException::class)
    override fun readAnswerFromServer(inputStream: DataInputStream) {
        start = inputStream.readLong()
        len = inputStream.readInt()
        // md5为空说明文件传完了
        val md5Len = inputStream.readShort()
        // On the zero marker, md5, dataLen and fileData keep whatever values they had, which are
        // the defaults on a new object.
        if (md5Len == 0.toShort()) {
            PalLog.d(TAG, "readAnswerFromServer:md5Len = 0!")
            return
        }
        if (md5Len < 0) {
            throw IOException("invalid md5 length: $md5Len")
        }
        // md5 data
        val md5Byte = ByteArray(md5Len.toInt())
        inputStream.readFully(md5Byte, 0, md5Len.toInt())
        md5 = String(md5Byte)

        // file bytes
        dataLen = inputStream.readInt()
        // A length outside 0..REQUEST_FILE_MAX_LEN (1048576) fails with IOException before any
        // file bytes are received.
        if (dataLen < 0 || dataLen > BaseDataRequest.REQUEST_FILE_MAX_LEN) {
            throw IOException("invalid data length: $dataLen")
        }
        fileData = StreamTool.receiveBytes(inputStream, dataLen)
    }

    open fun readRequestFieldValue(baseDataRequest: BaseDataRequest) {
        start = baseDataRequest.start
        len = baseDataRequest.len
    }

    override fun writeAnswerToClient(outputStream: DataOutputStream) {
        outputStream.writeByte(type)
        outputStream.writeLong(start)
        outputStream.writeInt(len)
        // md5为空说明文件传完了
        if (TextUtils.isEmpty(md5)) {
            outputStream.writeShort(0)
        } else {
            // md5 data
            outputStream.writeUTF(md5)
            // file bytes
            outputStream.writeInt(dataLen)
            outputStream.write(fileData, 0, dataLen)
        }
        outputStream.flush()
    }
}
