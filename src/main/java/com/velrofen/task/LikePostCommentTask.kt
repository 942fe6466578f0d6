/*
 * Sends a POST that likes a single comment, with only the comment id as its parameter.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class LikePostCommentTask(private val commentId: String, private val isZx: Boolean, callback: ResponseCallback<String>?) : APIPostTask(callback) {
    override fun getApi(): String {
        // isZx selects the comment like path; otherwise the mediaPost comment like path is used,
        // with the same id parameter.
        return if (isZx)
            "/app-mediaclub-portal/api/mediaclub-resource/comment/like"
        else
            "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/like"
    }

    override fun onSetupParams(vararg params: Any?) {
        put("id", commentId)
    }
}
