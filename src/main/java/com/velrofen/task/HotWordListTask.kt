/*
 * Issues a GET to the hot keyword endpoint with no added parameters, and delivers the keywords to
 * the callback as a list of strings.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

/**
 *
 * @Description:    热词列表
 */
class HotWordListTask(callback: ResponseCallback<List<String>>): APIGetTask(callback) {
    override fun getApi(): String {
        return "/app-mediaclub-portal/api/mediaclub-resource/hotKeyword/findHotKeywords"
    }
    override fun onSetupParams(vararg params: Any?) {
    }
}
