/*
 * Persists a list of app id strings for each pair of user code and company id, stored in ACache as
 * JSON built by GsonUtil. One lazily created instance is shared. save overwrites the whole list
 * under one key, and read parses it back or returns null when nothing usable is stored.
 */
package com.pelnenex.tortatix.cache.apps

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.cache.ACache
import com.pelnenex.tortatix.utils.GsonUtil

class RecentUseAppsCache private constructor() {

    companion object {
        private val sInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RecentUseAppsCache()
        }

        fun getInstance() = sInstance
    }

    private val CACHE_KEY = "recent_use_cache_"

    /**
     * For example, myCode "u1" and companyId "c9" give the key "recent_use_cache_u1_c9".
     */
    private fun getKey(myCode: String, companyId: String) = CACHE_KEY + myCode + "_" + companyId

    fun read(myCode: String, companyId: String): List<String>? {
        var appList: List<String>? = null
        val jsonStr: String? =
            ACache.get(MyAppApplication.getContext()).getAsString(getKey(myCode, companyId))
        if (jsonStr != null && jsonStr.isNotEmpty()) {
            appList =
                GsonUtil.getInstance().jsonToList(jsonStr, String::class.java)
        }
        return appList
    }

    fun save(myCode: String, companyId: String, appsIdList: List<String>) {
        ACache.get(MyAppApplication.getContext()).put(getKey(myCode, companyId), GsonUtil.getInstance().GsonString(appsIdList))
    }

}
