package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.k_2
import coil.util.l_2

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: k_2): String {
        // Resource URIs get a suffix derived from the current configuration, so one URI can map to
        // several keys.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${l_2.l(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
