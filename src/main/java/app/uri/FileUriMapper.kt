package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.k_2
import coil.util.l_2
import java.io.File

/** 将[Uri]转换为[File]. */
class FileUriMapper : DataMapper<Uri, File> {

    override fun map(data: Uri, options: k_2): File? {
        // Returns null for any URI this mapper rejects.
        if (!isValidFileUri(data)) return null

        return when (data.scheme) {
            // File URIs use only their path, while scheme-less URIs use the full string.
            ContentResolver.SCHEME_FILE -> data.path?.let(::File)
            else -> File(data.toString())
        }
    }

    private fun isValidFileUri(data: Uri): Boolean {
        // Accepts only no scheme or the file scheme, with a path that contains a slash.
        return !l_2.r(data) &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").contains('/') &&
            l_2.i(data) != null
    }
}
