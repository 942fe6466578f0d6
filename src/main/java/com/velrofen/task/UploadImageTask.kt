/*
 * Uploads an image as the part named file, whose value is the first exe argument's toString(). A
 * null argument becomes the string "null", and calling exe with no argument adds no file.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIUploadTask
import com.core.network.callback.ResponseCallback

class UploadImageTask(callback: ResponseCallback<String>) : APIUploadTask(callback) {
    override fun getApi(): String = "/app-mediaclub-client/api/mediaclub-resource/mediaPost/upload/image"

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        putFile("file", params[0].toString())
    }

}
