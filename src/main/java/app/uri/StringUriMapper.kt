package app.uri

import android.net.Uri
import coil.request.k_2

/** 将[String]解析为[Uri]的Mapper. */
class StringUriMapper : DataMapper<String, Uri> {

    override fun map(data: String, options: k_2): Uri {
        // Uri.parse does not validate, so malformed strings still yield a Uri.
        return Uri.parse(data)
    }
}
