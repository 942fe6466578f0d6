/*
 * A Throwable that carries a numeric error code, with errorMsg passed as its message.
 */
package com.selrovel.core.model

class CustomThrowable(
    var errorCode: Int? = 0,
    var errorMsg: String? = null
) : Throwable(errorMsg) {

    companion object {
        private const val serialVersionUID: Long = -6891636101407086686L
    }
}
