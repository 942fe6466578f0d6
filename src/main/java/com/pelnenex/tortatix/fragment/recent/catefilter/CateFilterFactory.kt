package com.pelnenex.tortatix.fragment.recent.catefilter

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.memory.chat.RecentCategoryMemory

/**
 * Hands out one CategoryFilter per category id. A category holds the chat rooms stored as its
 * members (the later-to-deal category "1" and custom categories).
 */
object CateFilterFactory {

    private val filterMap: MutableMap<String, CategoryFilter> = HashMap()

    @Synchronized
    fun createChecker(cateId: String): CategoryFilter {
        return filterMap.getOrPut(cateId) { CateMemberFilter(cateId) }
    }

    @JvmStatic
    @Synchronized
    fun cleanFilter() {
        filterMap.clear()
    }

    /**
     * Keeps the chat rooms that are members of the category; the member set is read from the
     * database into RecentCategoryMemory when it is not loaded yet.
     */
    private class CateMemberFilter(private val cateId: String) : CategoryFilter {

        override fun initCateMember() {
            if (RecentCategoryMemory.instance.getCateMemberSet(cateId) != null) {
                return
            }
            val members = BizFactory.getBizImpl(RecentCategoryBizImpl::class.java).queryAllMemberInCate(cateId)
            val chatroomIdSet = HashSet<String>()
            members?.forEach { chatroomIdSet.add(it.chatRoomId) }
            RecentCategoryMemory.instance.putCateMemberSet(cateId, chatroomIdSet)
        }

        override fun filterRecentMsg(recentMsg: RecentMsgPojo): Boolean {
            val members = RecentCategoryMemory.instance.getCateMemberSet(cateId) ?: return false
            return members.contains(recentMsg.chatroomId)
        }

        override fun getUnreadCount(recentMsg: RecentMsgPojo): Int {
            return if (filterRecentMsg(recentMsg)) RecentMsgPojo.getActualUnReadCount(recentMsg) else 0
        }
    }
}
