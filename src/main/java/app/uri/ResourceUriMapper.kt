package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

/** 将"额外格式"的`Resource/Uri`转换为[ContentResolver.SCHEME_ANDROID_RESOURCE]格式的`Uri`的Mapper. */
class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        // Exactly two path segments (type, then name) and a non-blank authority are required.
        if (!data.isAndroidResourceUri()) return null
        val authority = data.authority ?: ""

        // getResourcesForApplication throws NameNotFoundException when the authority is not an
        // installed package.
        val r = options.context.packageManager.getResourcesForApplication(authority)
        val resType = data.pathSegments[0]
        val resId = r.getIdentifier(data.pathSegments[1], resType, authority)
        // An unknown type/name pair throws IllegalStateException instead of returning null.
        check(resId != Resources.ID_NULL) { "Invalid android.resource URI: $data" }

        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${authority}/${resId}".toUri()
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !authority.isNullOrBlank() && pathSegments.size == 2
    }
}
