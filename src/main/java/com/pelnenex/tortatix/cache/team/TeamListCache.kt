/*
 * Caches each user's team category list as JSON in ACache, keyed by TEAM_LIST followed by the user
 * code. read and save both lock on the shared singleton, so a read never overlaps a write made
 * through this class. A failure in either method is logged with its stack trace and swallowed, and
 * read then returns null.
 */
package com.pelnenex.tortatix.cache.team

import android.content.Context
import com.pelnenex.tortatix.cache.ACache
import com.pelnenex.tortatix.model.team.TeamCategoryInfo
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class TeamListCache private constructor() {

    companion object {

        private val sInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TeamListCache()
        }

        @JvmStatic
        fun getInstance() = sInstance

        private const val TAG = "TeamListCache"
        private const val TEAM_LIST = "team_list_"
    }

    private fun getKey(myCode: String) = TEAM_LIST + myCode

    fun read(context: Context, myCode: String): List<TeamCategoryInfo>? {
        var result: List<TeamCategoryInfo>? = null
        // A missing or empty JSON string leaves result null, the same value an error returns, so
        // callers cannot tell the two cases apart.
        synchronized(this) {
            try {
                val jsonStr = ACache.get(context).getAsString(getKey(myCode))
                if (jsonStr != null && jsonStr.isNotEmpty()) {
                    result = GsonUtil.getInstance().jsonToList(jsonStr, TeamCategoryInfo::class.java)
                }
            } catch (e: Exception) {
                PalLog.e(
                    TAG,
                    "read:error! exception=" + StackTrace2StringUtil.getStackMsg(e)
                )
                // Because synchronized is inline, this return leaves read directly from inside the
                // block, and the lock is still released.
                return null
            }
        }
        return result
    }

    fun save(context: Context, myCode: String, dataList: List<TeamCategoryInfo>) {
        synchronized(this) {
            try {
                ACache.get(context)
                    .put(getKey(myCode), GsonUtil.getInstance().GsonString(dataList))
            } catch (e: Exception) {
                PalLog.e(
                    TAG,
                    "save:error! exception=" + StackTrace2StringUtil.getStackMsg(e)
                )
            }
        }
    }

}
