/*
 * Performs a GET to the system user getInfo endpoint, adding no parameters of its own, and hands
 * the parsed MediaClubUserInfoBean to the callback.
 */
package com.velrofen.task

import com.velrofen.bean.MediaClubUserInfoBean
import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

/**
 * 影响力用户信息
 */
class MediaClubUserInfoTask(callback: ResponseCallback<MediaClubUserInfoBean>?) : APIGetTask(callback) {
    override fun getApi(): String {
        return "/app-mediaclub-portal/api/system/user/getInfo"
    }

    override fun onSetupParams(vararg params: Any?) {
    }
}
