/*
 * Answers a chat-file chunk request. readRequestFieldValue copies the request's identifying fields
 * into the response, and the wire format repeats ChatFileDataRequest's field order before the base
 * response's md5 and data block. readAnswerFromServer reads the subclass fields first and then
 * lets the base class read the offset, length, md5 and bytes, in the order that
 * writeAnswerToClient writes them after the type byte.
 */
package com.pelnenex.tortatix.backup.beans

import android.text.TextUtils
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse
import com.pelnenex.tortatix.backup.beans.base.NetData
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class ChatFileDataResponse : BaseDataResponse {

    var roomId: String = ""
    var chatType: Int = 0
    var msgId: String = ""
    var fileCount: Int = 0
    var fileIndex: Int = 0

    constructor() {
        TAG = "ChatFileDataResponse"
        type = NetData.DATA_TYPE_CHAT_ROOM_FILE
    }

    @Throws(IOException::class)
    override fun readAnswerFromServer(inputStream: DataInputStream) {
        roomId = inputStream.readUTF()
        chatType = inputStream.readByte().toInt()
        msgId = inputStream.readUTF()
        fileCount = inputStream.readByte().toInt()
        fileIndex = inputStream.readByte().toInt()
        super.readAnswerFromServer(inputStream)
    }

    override fun readRequestFieldValue(baseDataRequest: BaseDataRequest) {
        super.readRequestFieldValue(baseDataRequest)
        // The cast fails with ClassCastException for any other request type, so this response can
        // only be paired with a ChatFileDataRequest.
        baseDataRequest as ChatFileDataRequest
        roomId = baseDataRequest.roomId
        chatType = baseDataRequest.chatType
        msgId = baseDataRequest.msgId
        fileCount = baseDataRequest.fileCount
        fileIndex = baseDataRequest.fileIndex
    }

    override fun toString(): String {
        return "ChatFileDataResponse(type=$type, roomId=$roomId, chatType=$chatType, msgId=$msgId, fileCount=$fileCount, fileIndex=$fileIndex, dataLen=$dataLen, md5='$md5', start=$start, len=$len)"
    }

    override fun writeAnswerToClient(outputStream: DataOutputStream) {
        outputStream.writeByte(type)
        outputStream.writeUTF(roomId)
        outputStream.writeByte(chatType)
        outputStream.writeUTF(msgId)
        outputStream.writeByte(fileCount)
        outputStream.writeByte(fileIndex)
        outputStream.writeLong(start)
        outputStream.writeInt(len)
        // A zero short has the same bytes as writeUTF of an empty string, and the base reader
        // takes it as the end marker and stops reading. Otherwise the two-byte length prefix that
        // writeUTF writes is what the reader reads as md5Len.
        if (TextUtils.isEmpty(md5)) {
            outputStream.writeShort(0)
        } else {
            outputStream.writeUTF(md5)
            outputStream.writeInt(dataLen)
            outputStream.write(fileData, 0, dataLen)
        }
        outputStream.flush()
    }
}
