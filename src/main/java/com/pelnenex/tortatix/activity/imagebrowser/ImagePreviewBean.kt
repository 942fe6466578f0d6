/*
 * A serializable pair of an image url and its index, so it can be passed in a Bundle.
 */
package com.pelnenex.tortatix.activity.imagebrowser

import java.io.Serializable

data class ImagePreviewBean (
    /**
     * 图片url
     */
    var url: String? = null,
    /**
     * 图片下标
     */
    var position: Int = 0
): Serializable {
    companion object {
        private const val serialVersionUID = -1350758469171189946L
    }
}
