/*
 * Posts a like for an item identified by id, choosing between the mediaArticle and mediaPost like
 * endpoints.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class LikePostTask(private val id: String, private val isZx: Boolean, callback: ResponseCallback<String>?) : APIPostTask(callback) {
    override fun getApi(): String {
        // When isZx is true the article path is used; the parameter is the same in both cases.
        return if (isZx) {
            "/app-mediaclub-portal/api/mediaclub-resource/mediaArticle/like"
        } else {
            "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/like"
        }
    }

    override fun onSetupParams(vararg params: Any?) {
        put("id", id)
    }
}
