/*
 * Posts a query for the article list that always filters on status 1 and adds optional keyword and
 * positional paging values.
 */
package com.velrofen.task

import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

/**
 *
 * @Description:    单位资讯列表
 */
class InformationListTask(callback: ResponseCallback<List<InformationBean>>?, var keyword: String?): APIPostTask(callback) {
    override fun getApi(): String {
        return "/app-mediaclub-client/api/mediaclub-resource/mediaArticleApi/list"
    }

    /**
     * A non-empty keyword adds both keyword and type 1. params[0] becomes maxSortNum and params[1]
     * becomes listCount, and each is skipped when null, so the arguments (null, 20) add only
     * listCount 20.
     */
    override fun onSetupParams(vararg params: Any?) {
        put("status", 1)
        if(!keyword.isNullOrEmpty()){
            put("keyword", keyword)
            put("type", 1)
        }

        if(params.isEmpty())
            return
        params[0]?.let {
            put("maxSortNum", it)
        }
        if(params.size <= 1)
            return
        params[1]?.let {
            put("listCount", it)
        }
    }
}
