/*
 * Requests a range of the database transfer. It adds no fields, so the base class serializes it as
 * the type byte, start and len.
 */
package com.pelnenex.tortatix.backup.beans

import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest
import com.pelnenex.tortatix.backup.beans.base.NetData

class DbDataRequest : BaseDataRequest {

    constructor() {
        type = NetData.DATA_TYPE_DATABASE
    }

    /**
     * Equality covers only type, start and len, which matches hashCode, and it ignores sendTimes.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        o as DbDataRequest
        if (type != o.type) return false
        if (start != o.start) return false
        if (len != o.len) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + start.hashCode()
        result = 31 * result + len
        return result
    }

    override fun toString(): String {
        return "DbDataRequest(type=$type, start=$start, len=$len, sendTimes=$sendTimes)"
    }
}
