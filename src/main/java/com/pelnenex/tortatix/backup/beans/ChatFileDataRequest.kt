/*
 * Describes a request for one chunk of a chat-room file and serializes it over data streams.
 * writeRequestToServer sends a type byte, then room id, chat type, message id, file count and file
 * index, then the start offset and the length. readRequestFromClient reads the same fields in the
 * same order, but it expects the caller to have already consumed the type byte.
 * readResponseFieldValueForContinue rebuilds the request from a ChatFileDataResponse, so that the
 * next request names the same file.
 */
package com.pelnenex.tortatix.backup.beans

import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse
import com.pelnenex.tortatix.backup.beans.base.NetData
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class ChatFileDataRequest : BaseDataRequest {

    var roomId: String = ""
    var chatType: Int = 0
    var msgId: String = ""
    var fileCount: Int = 0
    var fileIndex: Int = 0

    constructor() {
        type = NetData.DATA_TYPE_CHAT_ROOM_FILE
    }

    /**
     * equals and hashCode use the same eight fields and ignore the send and retry counters, so two
     * requests for the same chunk compare equal even after different numbers of attempts.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        o as ChatFileDataRequest
        if (type != o.type) return false
        if (start != o.start) return false
        if (len != o.len) return false
        if (roomId != o.roomId) return false
        if (chatType != o.chatType) return false
        if (msgId != o.msgId) return false
        if (fileCount != o.fileCount) return false
        return fileIndex == o.fileIndex
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + start.hashCode()
        result = 31 * result + len
        result = 31 * result + roomId.hashCode()
        result = 31 * result + chatType
        result = 31 * result + msgId.hashCode()
        result = 31 * result + fileCount
        result = 31 * result + fileIndex
        return result
    }

    @Throws(IOException::class)
    override fun readRequestFromClient(inputStream: DataInputStream) {
        roomId = inputStream.readUTF()
        chatType = inputStream.readByte().toInt()
        msgId = inputStream.readUTF()
        // chatType, fileCount and fileIndex travel as single signed bytes, so each survives the
        // round trip only within 0..127; a fileIndex of 200 is written as its low byte and read
        // back as -56.
        fileCount = inputStream.readByte().toInt()
        fileIndex = inputStream.readByte().toInt()
        // super is called last because it reads start and len, which writeRequestToServer places
        // after the subclass fields.
        super.readRequestFromClient(inputStream)
    }

    override fun readResponseFieldValueForContinue(response: BaseDataResponse) {
        super.readResponseFieldValueForContinue(response)
        // This cast throws ClassCastException when the response is of any other type.
        response as ChatFileDataResponse
        roomId = response.roomId
        chatType = response.chatType
        msgId = response.msgId
        fileCount = response.fileCount
        fileIndex = response.fileIndex
    }

    override fun toString(): String {
        return "ChatFileDataRequest(type=$type, roomId=$roomId, chatType=$chatType, msgId=$msgId, fileCount=$fileCount, fileIndex=$fileIndex, start=$start, len=$len, sendTimes=$sendTimes)"
    }

    override fun writeRequestToServer(outputStream: DataOutputStream) {
        outputStream.writeByte(type)
        outputStream.writeUTF(roomId)
        outputStream.writeByte(chatType)
        outputStream.writeUTF(msgId)
        outputStream.writeByte(fileCount)
        outputStream.writeByte(fileIndex)
        outputStream.writeLong(start)
        outputStream.writeInt(len)
        outputStream.flush()
    }

    companion object {
        const val CHAT_TYPE_USER = 0
        const val CHAT_TYPE_GROUP = 1
    }
}
