/*
 * Builds a POST request for the list of followed accounts, with the response delivered as a
 * wrapped list. It has no suspend wrapper, so callers drive it through the ResponseCallback
 * directly.
 */
package com.velrofen.task

import com.velrofen.bean.FollowUserWrapper
import com.velrofen.bean.ListDataWrapper
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

/**
 * 获取关注的账号列表
 */
class FollowUserListTsk(responseCallback: ResponseCallback<ListDataWrapper<FollowUserWrapper>>) : APIPostTask(responseCallback) {
    override fun getApi(): String {
        return "/app-mediaclub-portal/api/mediaclub-resource/sysAccount/followAccList"
    }

    /**
     * If the first argument is a Map, its entries are copied with keys converted by toString.
     * Anything else adds nothing.
     */
    override fun onSetupParams(vararg params: Any) {
        if (params.isEmpty()) {
            return
        }
        val map = params[0]
        if (map is Map<*, *>) {
            for ((key, value) in map.entries) {
                put(key.toString(), value)
            }
        }
    }
}
