/*
 * Serializable data class with a nullable needResult number and result and qrCode strings.
 */
package com.common.bridge.bean

import java.io.Serializable

data class ZBJTQRCodeBean(var needResult: Int? = null, var result: String? = null, var qrCode: String? = null) :
    Serializable {
    companion object {
        private const val serialVersionUID: Long = -7551678841512853807L
    }
}
