/*
 * Sends a GET that cancels following one account. The first argument to exe goes out unchanged as
 * accId, and calling exe with no argument sends none.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

class UnfollowUserTask(callback: ResponseCallback<String>?) : APIGetTask(callback) {
    override fun getApi(): String = "/app-mediaclub-portal/api/mediaclub-resource/accountFollow/cancelFollow"

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        put("accId", params[0])
    }
}
