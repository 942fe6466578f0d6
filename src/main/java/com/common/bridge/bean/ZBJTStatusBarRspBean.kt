/*
 * Serializable reply carrying a nullable height that defaults to 0.
 */
package com.common.bridge.bean

import java.io.Serializable

class ZBJTStatusBarRspBean(var height: Int? = 0) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4975741118496561188L
    }

}
