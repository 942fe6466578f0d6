/*
 * Withdraws a like from a comment. isZx picks the comment/unlike route or its mediaPost variant,
 * and onSetupParams always sends the constructor's commentId as id, whatever exe receives.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class UnlikePostCommentTask(private val commentId: String, private val isZx: Boolean, callback: ResponseCallback<String>?) : APIPostTask(callback) {
    override fun getApi(): String =
        if (isZx) "/app-mediaclub-portal/api/mediaclub-resource/comment/unlike"
        else "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/unlike"

    override fun onSetupParams(vararg params: Any?) {
        put("id", commentId)
    }

}
