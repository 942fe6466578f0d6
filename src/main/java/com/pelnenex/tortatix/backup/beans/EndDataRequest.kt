/*
 * Marks the end of a transfer and carries only an outcome code, one of the RESULT_ values in
 * NetData.
 */
package com.pelnenex.tortatix.backup.beans

import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest
import com.pelnenex.tortatix.backup.beans.base.NetData
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class EndDataRequest : BaseDataRequest {

    var result: Int = RESULT_SUCCESS

    constructor() {
        type = NetData.DATA_TYPE_END
    }

    constructor(@ResultType result: Int) : this() {
        this.result = result
    }

    @Throws(IOException::class)
    override fun readRequestFromClient(inputStream: DataInputStream) {
        // super is not called, so start and len stay 0. This matches writeRequestToServer, which
        // sends only the type byte and the result byte.
        result = inputStream.readByte().toInt()
    }

    override fun toString(): String {
        return "EndDataRequest(type=$type, start=$start, len=$len, result=$result, sendTimes=$sendTimes)"
    }

    override fun writeRequestToServer(outputStream: DataOutputStream) {
        outputStream.writeByte(type)
        outputStream.writeByte(result)
        outputStream.flush()
    }
}
