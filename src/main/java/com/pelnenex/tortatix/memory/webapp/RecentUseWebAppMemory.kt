/*
 * Tracks, per company ID, the app IDs the current user opened most recently, capped at eight per
 * company, and persists each list through RecentUseAppsCache under the self code and company. Each
 * public method first calls loadCache, which builds a company's LruCache from storage once. Adds
 * then update that cache and write it straight back with saveCache, and getRecentUseAppList
 * returns it newest first. The private helpers touch the map without locking and are called only
 * from the synchronized public methods.
 */
package com.pelnenex.tortatix.memory.webapp

import android.util.LruCache
import com.pelnenex.tortatix.cache.apps.RecentUseAppsCache
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.utils.PalLog

class RecentUseWebAppMemory private constructor() : BaseMemory() {

    companion object {
        private const val TAG = "RecentUseWebAppMemory"
        @JvmStatic
        val instance: RecentUseWebAppMemory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RecentUseWebAppMemory() }
        /**
         * 最大キャッシュサイズ
         */
        const val MAX_CACHE_SIZE = 8
    }

    /**
     * Maps a company ID to an LruCache whose key and value are both the app ID, so only key order
     * and eviction matter.
     */
    private val webAppCacheMap = HashMap<String, LruCache<String, String>>()

    /**
     * LruCache の構築
     */
    private fun createLruCache(): LruCache<String, String> {
        // The default sizeOf counts each entry as 1, so the cap is 8 app IDs; putting a ninth
        // distinct ID evicts the least recently used one.
        return LruCache(MAX_CACHE_SIZE)
    }

    /**
     * 自身のcodeを取得する
     */
    private fun getMyCode(): String {
        return MemoryMgr.getInstance().selfCode
    }

    /**
     * メモリキャッシュの読み込み
     */
    private fun loadCache(companyId: String) {
        // Loads at most once per company until cleanMemory empties the map, so later calls use
        // only the in-memory copy.
        if (webAppCacheMap[companyId] == null) {
            val lruCache = createLruCache()
            val appIds: List<String>? = try {
                RecentUseAppsCache.getInstance().read(getMyCode(), companyId)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (appIds != null) {
                for (appId in appIds) {
                    lruCache.put(appId, appId)
                }
            }
            // The cache is stored even when the read failed, leaving it empty with no retry for
            // that company.
            webAppCacheMap[companyId] = lruCache
        }
    }

    /**
     * キャッシュを保存し、次回の読み込みに使用する
     */
    private fun saveCache(companyId: String) {
        val lruCache = webAppCacheMap[companyId]
        if (lruCache != null) {
            try {
                // snapshot values run from least to most recently used, the same order loadCache
                // replays with put, so the ranking survives a reload.
                RecentUseAppsCache.getInstance().save(getMyCode(), companyId, ArrayList(lruCache.snapshot().values))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * アプリリストの追加
     */
    @Synchronized
    fun addAppList(companyId: String?, apps: List<String>?) {
        if (companyId.isNullOrEmpty() || apps == null) {
            return
        }
        // キャッシュを読み込む
        loadCache(companyId)
        val newApps = ArrayList<String>()
        newApps.addAll(apps)
        val lruCache = webAppCacheMap[companyId]!!
        // Later entries end up more recent, so adding [X, Y] makes Y the first item of
        // getRecentUseAppList.
        for (appId in newApps) {
            lruCache.put(appId, appId)
        }
        saveCache(companyId)
    }

    /**
     * アプリの追加
     */
    @Synchronized
    fun addOneApp(companyId: String?, appId: String?) {
        if (companyId.isNullOrEmpty() || appId.isNullOrEmpty()) {
            PalLog.e(TAG, "addOneApp:input data is null>error!")
            return
        }
        // キャッシュを読み込む
        loadCache(companyId)
        val lruCache = webAppCacheMap[companyId]!!
        // Putting an ID that is already present moves it to the most recent position instead of
        // adding a duplicate.
        lruCache.put(appId, appId)
        saveCache(companyId)
    }

    /**
     * メモリクリーン
     */
    @Synchronized
    override fun cleanMemory() {
        webAppCacheMap.clear()
    }

    /**
     * 最新のアプリ列の取得
     */
    @Synchronized
    fun getRecentUseAppList(companyId: String): List<String>? {
        // キャッシュを読み込む
        loadCache(companyId)
        val lruCache = webAppCacheMap[companyId] ?: return null
        val newList = ArrayList<String>(lruCache.snapshot().values)
        // listを反転
        newList.reverse()
        return newList
    }
}
