package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

/** 将[Uri]转换为[File]. */
class FileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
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
        return !(data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").contains('/') &&
            data.pathSegments.firstOrNull() != null
    }
}
