/*
 * Searches posts with a POST request, always adding moduleConfigId 6, then reading the keyword and
 * page from the first two positional arguments.
 */
package com.velrofen.task

import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Post
import com.pelnenex.tortatix.network.compatible.APIPostTask
import com.core.network.callback.ResponseCallback

class SearchCommunityListTask(callback: ResponseCallback<ListDataWrapper<Post>>?) :
    APIPostTask(callback) {
    
    override fun getApi(): String =
        "/app-mediaclub-client/api/mediaclub-resource/mediaPost/page"

    override fun onSetupParams(vararg params: Any?) {
        put("moduleConfigId", 6)
        if (params.isEmpty()){
            return
        }
        // Null entries are skipped: ("cat", null) puts only keyword, (null, 2) puts only page;
        // arguments past the second are ignored.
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
