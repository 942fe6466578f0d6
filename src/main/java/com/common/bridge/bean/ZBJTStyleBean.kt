/*
 * Serializable holder of a nullable style integer that defaults to 0.
 */
package com.common.bridge.bean

import java.io.Serializable

class ZBJTStyleBean(var style: Int? = 0) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1390930453998988956L
    }
}
