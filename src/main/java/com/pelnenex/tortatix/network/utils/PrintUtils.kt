/*
 * Logs an HTTP exchange for debugging. The request method, URL, headers and body-field map come
 * first, followed by the response text, which is pretty-printed with 4-space indents when it
 * parses as a JSON object or array. The whole text goes out through Log.d in chunks under 4000
 * characters, split only between lines. Any exception is caught and its stack trace printed, which
 * ends the call.
 */
package com.pelnenex.tortatix.network.utils

import android.text.TextUtils
import android.util.Log
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

object PrintUtils {
    private val LINE_SEPARATOR: String = System.lineSeparator()
    fun printHttpJson(tag: String?, map: Map<String, Any?>?, request: Request, msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        try {
            var pJson: String = msg
            // Looks for "{" anywhere in the text, not just at the start, and tests it before "[".
            pJson = if (pJson.contains("{")) {
                val jsonObject = JSONObject(pJson)
                jsonObject.toString(4)
            } else if (pJson.contains("[")) {
                val jsonArray = JSONArray(pJson)
                jsonArray.toString(4)
            } else {
                pJson
            }
            pJson = LINE_SEPARATOR + pJson
            if (!TextUtils.isEmpty(pJson)) {
                // Removes every backslash, including escapes inside JSON string values.
                pJson = pJson.replace("\\", "")
            }
            val print = pJson.split(LINE_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val sb = StringBuilder()
            sb.append("Request:").append(LINE_SEPARATOR).append("method:")
                .append(request.method).append(LINE_SEPARATOR)
                .append("url:").append(request.url).append(LINE_SEPARATOR)
            if (request.headers.size > 0) {
                sb.append("Header:").append(LINE_SEPARATOR)
                for (header in request.headers) {
                    sb.append(header.first).append(":").append(header.second).append(LINE_SEPARATOR)
                }
            }
            if (map != null && !map.isEmpty()) {
                sb.append("Body:").append(LINE_SEPARATOR)
                for ((key, value) in map) {
                    sb.append(key).append(":").append(value).append(LINE_SEPARATOR)
                }
            }
            for (line in print) {
                sb.append(line).append(LINE_SEPARATOR)
            }

            // 按不超过 4000 字符分段输出日志
            val MAX_LOG_SIZE = 4000
            val builder = StringBuilder()
            for (line in sb.toString().lines()) {
                // The +1 counts the newline. For example, with 3990 characters buffered, a
                // 10-character line needs 4001, so the buffer is logged first and the line starts
                // the next chunk.
                if (builder.length + line.length + 1 > MAX_LOG_SIZE) {
                    Log.d(tag, builder.toString()) // 输出当前已满的缓冲区
                    builder.clear() // 清空缓冲区，继续拼接
                }
                builder.append(line).append('\n') // 重新加换行符（因为 lines() 去掉了）
            }
            if (builder.isNotEmpty()) {
                Log.d(tag, builder.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
