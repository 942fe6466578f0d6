package app.uri

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.k_2

/** 将[Int]类型数据转为[Uri]类型的Resource */
class ResourceIdMapper : DataMapper<Any, Uri> {

    override fun map(data: Any, options: k_2): Uri? {
        // Throws ClassCastException if data is not an Int.
        return resourceIdToUri(data as Int, options)
    }

    fun resourceIdToUri(data: Int, options: k_2): Uri? {
        return when {
            !resourceExists(data, options.g()) -> null
            else -> Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.g().packageName}/$data")
        }
    }

    /**
     * The id counts as existing only if it resolves in this app's resources; NotFoundException
     * means it does not.
     */
    private fun resourceExists(resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
