package com.velvalia.model

import java.io.Serializable

class Partner(var memberCode: String, var memberName: String? = null) : Serializable {

    /**
     * Starts at 0 and is not set by the constructor.
     */
    var status = 0
}
