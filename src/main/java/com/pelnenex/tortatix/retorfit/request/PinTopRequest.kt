/*
 * Saves and reads the user's pin-top list through PinTopService. Both methods add the shared
 * fields first and then set "code" to the self code from MemoryMgr. Because a map holds one value
 * per key, this replaces any "code" that addStringCodeAndToken may have put there. LinkedHashMap
 * keeps the keys in the order they were inserted.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopRequestBean
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopResponseBean
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.PinTopService
import com.pelnenex.tortatix.utils.GsonUtil

import java.util.LinkedHashMap

object PinTopRequest : BaseRequest() {
    fun editPinTop(pinTopList: List<PinTopRequestBean>, callback: BusinessCallback<BaseEntity<Any>>): Int {
        val params = LinkedHashMap<String, String>()
        addStringCodeAndToken(params)
        val selfCode = MemoryMgr.getInstance().getSelfCode()
        params["code"] = selfCode
        // Gson serializes the whole list into a single JSON string under "pin_top_list". An empty
        // list is sent as "[]".
        val pinJson = GsonUtil.getInstance().gson.toJson(pinTopList)
        params["pin_top_list"] = pinJson
        return enqueue(ServiceFactory.getServiceByClass(PinTopService::class.java).editPinTop(params), callback)
    }

    fun getPinTopList(callback: BusinessCallback<BaseEntity<PinTopResponseBean>>): Int {
        val params = LinkedHashMap<String, String>()
        addStringCodeAndToken(params)
        val selfCode = MemoryMgr.getInstance().getSelfCode()
        params["code"] = selfCode
        return enqueue(ServiceFactory.getServiceByClass(PinTopService::class.java).getPinTopList(params), callback)
    }
}
