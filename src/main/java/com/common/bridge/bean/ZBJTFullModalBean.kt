/*
 * Serializable data class with optional url, html and data strings, all null by default.
 */
package com.common.bridge.bean

import java.io.Serializable

data class ZBJTFullModalBean(var url: String? = null, var html: String? = null, var data: String? = null) :
    Serializable {
    companion object {
        private const val serialVersionUID: Long = -7697773123492549570L
    }
}
