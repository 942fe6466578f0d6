/*
 * Turns strings or Uri values into checked content or file references. Each parse function accepts
 * only one scheme and returns null unless the target can be reached. parseContentUri relies on
 * isUriAccessible, so a content string yields a Uri only if a ContentResolver query returns at
 * least one row. The other helpers read a display name, test access or spot web addresses by
 * prefix.
 */
package com.selrovel.core.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toUri
import java.io.File

object UriUtils2 {

    /**
     * 解析为content:// Uri
     */
    @JvmStatic
    fun parseContentUri(context: Context, uriString: String?): Uri? {
        return when {
            uriString.isNullOrEmpty() -> null
            uriString.startsWith("content://") -> {
                try {
                    val uri = uriString.toUri()
                    if (isUriAccessible(context, uri)) uri else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            else -> null
        }
    }

    /**
     * 解析为file:// File
     */
    @JvmStatic
    fun parseFileUri(uriString: String?): File? {
        return when {
            uriString.isNullOrEmpty() -> null
            uriString.startsWith("file://") -> {
                try {
                    val uri = uriString.toUri()
                    val file = File(uri.path)
                    if (file.exists()) file else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            else -> null
        }
    }

    @JvmStatic
    fun getDisplayName(context: Context, uri: Uri?): String? {
        if (uri == null) return null

        return when (uri.scheme) {
            "content" -> {
                var name: String? = null
                // A null cursor or a result with no rows leaves name null.
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                            if (index != -1) {
                                name = cursor.getString(index)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            cursor.close()
                        } catch (_: Exception) {
                        }
                    }
                }
                name
            }

            "file" -> {
                // For file URIs the name is the last path segment, whether or not the file exists.
                val file = File(uri.path)
                file.name
            }

            else -> null
        }
    }

    @JvmStatic
    fun isUriAccessible(context: Context, uri: Uri?): Boolean {
        if (uri == null) return false
        return when (uri.scheme) {
            "content" -> {
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(uri, null, null, null, null)
                    // A URI whose query returns no rows counts as inaccessible, and a failing
                    // query lands in the catch and gives false. The finally block closes the
                    // cursor before either result leaves the method.
                    return (cursor?.count ?: 0) > 0
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
                false
            }

            "file" -> {
                File(uri.path).exists()
            }

            else -> false
        }
    }

    @JvmStatic
    fun isHttpUrl(uriString: String?): Boolean {
        return when {
            uriString.isNullOrEmpty() -> false
            uriString.startsWith("http://") || uriString.startsWith("https://") || uriString.startsWith(
                "www."
            ) -> true

            else -> false
        }
    }
}
