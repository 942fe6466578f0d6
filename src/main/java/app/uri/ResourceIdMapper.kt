package app.uri

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/** 将[Int]类型数据转为[Uri]类型的Resource */
class ResourceIdMapper : Mapper<Any, Uri> {

    override fun map(data: Any, options: Options): Uri? {
        // data is cast to Int, so any other type throws ClassCastException.
        return resourceIdToUri(data as Int, options)
    }

    fun resourceIdToUri(data: Int, options: Options): Uri? {
        return when {
            !resourceExists(data, options.context) -> null
            else -> Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
        }
    }

    private fun resourceExists(resId: Int, context: Context): Boolean {
        return try {
            // getResourceEntryName throws NotFoundException for an unknown id, and that exception
            // is turned into false.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
