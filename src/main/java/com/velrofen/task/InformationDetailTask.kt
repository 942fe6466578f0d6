/*
 * Fetches one article by GET, with the id placed in the URL path and countView always added as
 * true.
 */
package com.velrofen.task

import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.network.compatible.APIGetTask
import com.core.network.callback.ResponseCallback

/**
 * 资讯详情
 */
class InformationDetailTask(callback: ResponseCallback<InformationBean>?, val id: String) : APIGetTask(callback) {
    override fun getApi(): String {
        // The id is interpolated as given, so an empty id yields a path ending in a slash.
        return "/app-mediaclub-client/api/mediaclub-resource/mediaArticle/$id"
    }

    override fun onSetupParams(vararg params: Any?) {
        put("countView", true)
    }

}
