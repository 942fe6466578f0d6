/*
 * Builds a GET request that follows one account, taking the account id from the first argument.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

/**
 * 关注账号接口
 */
class FollowUserTask(responseCallback: ResponseCallback<String>?) : APIGetTask(responseCallback) {

    override fun getApi(): String {
        return "/app-mediaclub-portal/api/mediaclub-resource/accountFollow/follow"
    }

    /**
     * Only the first argument becomes accId, and any further arguments are ignored.
     */
    override fun onSetupParams(vararg params: Any) {
        if (params.isEmpty()) {
            return
        }
        put("accId", params[0])
    }
}
