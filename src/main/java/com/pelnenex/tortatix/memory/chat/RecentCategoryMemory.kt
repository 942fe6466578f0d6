/*
 * Holds, for each category id, the set of chatroom ids in that category, guarded by the instance
 * lock. cleanMemory empties both collections under that lock and then calls
 * CateFilterFactory.cleanFilter outside it.
 */
package com.pelnenex.tortatix.memory.chat

import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.fragment.recent.catefilter.CateFilterFactory
import com.pelnenex.tortatix.memory.BaseMemory

class RecentCategoryMemory : BaseMemory() {

    companion object {

        private const val TAG = "RecentCategoryMemory"

        @JvmStatic
        val instance: RecentCategoryMemory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecentCategoryMemory()
        }
    }

    private val cateList: MutableList<RecentCategory> = ArrayList()

    private val cateMemberMap: MutableMap<String, Set<String>> = HashMap()

    override fun cleanMemory() {
        synchronized(this) {
            cateList.clear()
            cateMemberMap.clear()
        }
        CateFilterFactory.cleanFilter()
    }

    @Synchronized
    fun getCateMemberSet(cateId: String): Set<String>? {
        // Null means no set has been stored for that id since the last clean.
        return cateMemberMap[cateId]
    }

    @Synchronized
    fun putCateMemberSet(cateId: String, chatroomIdSet: Set<String>) {
        // The set is stored as given and replaces any earlier set for the same id.
        cateMemberMap[cateId] = chatroomIdSet
    }

    @Synchronized
    fun removeCateMemberSet(cateId: String) {
        cateMemberMap.remove(cateId)
    }
}
