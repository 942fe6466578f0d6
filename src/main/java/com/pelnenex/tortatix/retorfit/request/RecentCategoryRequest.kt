/*
 * Companion functions build the requests for recent-chat categories: create, bind a chat, delete,
 * disable, list, fetch members and reorder. Each one fills a HashMap through
 * BaseRequest.addStringCodeAndToken and then adds its category fields. Lists of chats or
 * categories are sent as org.json array strings inside a single form field. All functions except
 * getRecentCategoryMemberSync hand the call to BaseRequest.enqueue with the callback. The member
 * fetch runs synchronously and returns the payload directly.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.RecentCategoryService

import java.io.IOException
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

class RecentCategoryRequest : BaseRequest() {
    companion object {
        /**
         * "categoryId" is left out of the map when categoryId is null. A null pojoList still sends
         * "chatList" as "[]". Two chats A (type 1) and B (type 2) become
         * [{"chatroomId":"A","chatroomType":1},{"chatroomId":"B","chatroomType":2}].
         */
        fun addRecentCategory(categoryId: String?, cateName: String, pojoList: List<RecentMsgPojo>?, callback: BusinessCallback<BaseEntity<RecentCategory>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            if (categoryId != null) requestMap.put("categoryId", categoryId)
            requestMap.put("categoryName", cateName)
            val jArray = JSONArray()
            if (pojoList != null)
                for (rp in pojoList) {
                    val jobj = JSONObject()
                    jobj.put("chatroomId", rp.chatroomId)
                    jobj.put("chatroomType", rp.chatroomType)
                    jArray.put(jobj)
                }
            val jObjStr = jArray.toString()
            requestMap.put("chatList", jObjStr)

            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).addRecentCategory(requestMap), callback)
        }

        // Entries from categoryIds are sent with type 0, those from subCategoryIds with type 1
        fun bindRecentCategory(chatRoomId: String, chatRoomType: Int, categoryIds: Set<String>?, subCategoryIds: Set<String>?, callback: BusinessCallback<BaseEntity<Any>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            requestMap.put("chatroomId", chatRoomId)
            // Appending "" gives the decimal text of the Int, so type 2 is sent as "2".
            requestMap.put("chatroomType", chatRoomType.toString() + "")
            // One array holds both sets. All categoryIds come first, then all subCategoryIds, each
            // in its set's iteration order. For example {"a"} and {"b"} become
            // [{"categoryId":"a","type":0},{"categoryId":"b","type":1}]. If both sets are null,
            // "[]" is sent.
            val jArray = JSONArray()
            if (categoryIds != null) {
                for (cateId in categoryIds) {
                    val jobj = JSONObject()
                    jobj.put("categoryId", cateId)
                    jobj.put("type", 0)
                    jArray.put(jobj)
                }
            }
            if (subCategoryIds != null) {
                for (subCateId in subCategoryIds) {
                    val jobj = JSONObject()
                    jobj.put("categoryId", subCateId)
                    jobj.put("type", 1)
                    jArray.put(jobj)
                }
            }
            val jObjStr = jArray.toString()
            requestMap.put("categoryList", jObjStr)

            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).bindCategory(requestMap), callback)
        }

        fun deleteRecentCategory(cateId: String, callback: BusinessCallback<BaseEntity<Any>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            requestMap.put("categoryId", cateId)
            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).deleteRecentCategory(requestMap), callback)
        }

        /**
         * disable is sent as decimal text, so 1 becomes "1".
         */
        fun disableRecentCategory(cateId: String, disable: Int, callback: BusinessCallback<BaseEntity<Any>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            requestMap.put("categoryId", cateId)
            requestMap.put("disable", disable.toString() + "")
            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).disableRecentCategory(requestMap), callback)
        }

        fun getRecentCategoryList(callback: BusinessCallback<BaseEntity<Array<RecentCategory>>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).getRecentCategoryList(requestMap), callback)
        }

        /**
         * Blocks the calling thread. An IOException from execute reaches the caller instead of
         * being caught. The result is null when the service returns no call or the response has no
         * body. It is also null when status is not BusinessCallback.RES_SUCCESS. Otherwise the
         * payload array is returned as is.
         */
        @Throws(IOException::class)
        fun getRecentCategoryMemberSync(cateId: String): Array<RecentCategoryMember>? {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            requestMap.put("categoryId", cateId)
            val baseEntityCall = ServiceFactory.getServiceByClass(RecentCategoryService::class.java).getRecentCategoryMember(requestMap)
            val baseEntityResponse = baseEntityCall?.execute()
            val baseEntity = baseEntityResponse?.body()
            var responseArr: Array<RecentCategoryMember>? = null
            if (baseEntity?.status == BusinessCallback.RES_SUCCESS && baseEntityResponse != null) {
                val bodyEntity = baseEntityResponse.body()
                if (bodyEntity != null) {
                    responseArr = bodyEntity.payload
                }
            }
            return responseArr
        }

        /**
         * Both numbers are sent as Float.toString text, so 2f becomes "2.0" and 1.5f becomes
         * "1.5". Floats of ten million or more come out in exponent form, such as "1.0E7".
         */
        fun moveRecentCategory(cateId: String, preNumber: Float, nextNumber: Float, callback: BusinessCallback<BaseEntity<RecentCategory>>): Int {
            val requestMap = HashMap<String, String>()
            BaseRequest.addStringCodeAndToken(requestMap)
            requestMap.put("categoryId", cateId)
            requestMap.put("preNumber", preNumber.toString() + "")
            requestMap.put("nextNumber", nextNumber.toString() + "")
            return BaseRequest.enqueue(ServiceFactory.getServiceByClass(RecentCategoryService::class.java).moveRecentCategory(requestMap), callback)
        }
    }
}
