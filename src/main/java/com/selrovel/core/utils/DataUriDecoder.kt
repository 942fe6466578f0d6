/*
 * Decodes a Base64 string, which may carry a data URI prefix, into raw bytes and reports whether
 * they begin with a GIF signature; null input, empty input or undecodable input gives null.
 */
package com.selrovel.core.utils

import android.util.Base64

object DataUriDecoder {
    /**
     * 解析Base64编码的字符串数据
     *
     * @return 返回解析的数据以及是否为GIF
     */
    @JvmStatic
    fun decodeBase64Image(input: String?): Pair<ByteArray, Boolean>? {
        if (input.isNullOrEmpty()) return null

        var base64String = input
        // 移除 Data URI 的MIME前缀（如 "data:image/jpeg;base64,"）
        if (base64String.contains(",")) {
            // Everything up to and including the first comma is dropped, so
            // "data:image/gif;base64,R0lG..." decodes only "R0lG...".
            base64String = base64String.substring(base64String.indexOf(",") + 1)
        }

        try {
            val bytes = Base64.decode(base64String, Base64.NO_WRAP)
            // Fewer than six bytes cannot hold the six-character signature, and String(bytes, 0,
            // 6) would throw on them.
            val isGif = if (bytes.size < 6) {
                false
            } else {
                String(bytes, 0, 6) == "GIF87a"
                        || String(bytes, 0, 6) == "GIF89a"
            }
            return Pair(bytes, isGif)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
