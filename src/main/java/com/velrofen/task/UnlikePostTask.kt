/*
 * Withdraws a like from a post. isZx picks the mediaArticle route, otherwise the mediaPost one,
 * and onSetupParams sends the constructor's id as id, ignoring any exe arguments.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class UnlikePostTask(private val id : String, private val isZx: Boolean, callback: ResponseCallback<String>?) : APIPostTask(callback) {

    override fun getApi(): String = if (isZx) {
        "/app-mediaclub-portal/api/mediaclub-resource/mediaArticle/unlike"
        } else {
        "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/unlike"
        }

    override fun onSetupParams(vararg params: Any?) {
        put("id", id)
    }

}
