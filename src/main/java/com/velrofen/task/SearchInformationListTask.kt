/*
 * Searches for a list of InformationBean items with a POST request, always adding type 1, then
 * reading keyword and page from the first two positional arguments.
 */
package com.velrofen.task

import com.velrofen.bean.InformationBean
import com.velrofen.bean.ListDataWrapper
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class SearchInformationListTask(callback: ResponseCallback<ListDataWrapper<InformationBean>>?) : APIPostTask(callback) {
    
    override fun getApi(): String =
        "/app-mediaclub-client/api/mediaclub-resource/mediaArticleApi/list"

    override fun onSetupParams(vararg params: Any?) {
        put("type", 1)
        if (params.isEmpty()){
            return
        }
        // Each of the two values is put only when non-null; a single argument sets keyword alone,
        // and extra arguments are ignored.
        params.first()?.also {  
            put("keyword", it)
        }
        if (params.size <= 1){
            return
        }
        params[1]?.also {  
            put("page", it)
        }
    }
}
