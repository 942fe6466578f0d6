/*
 * Lets Coil accept String data by passing it to Uri.parse, with no validation.
 */
package app.uri

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/** 将[String]解析为[Uri]的Mapper. */
class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
