/*
 * Manages rows that link a category to a chat room. Deletes and queries filter on category_id,
 * chatroom_id or both, and saves go through the inherited save. saveDataList wraps many inserts in
 * one transaction so they are committed together.
 */
package com.pelnenex.tortatix.database.dao.impl.recent

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember
import com.pelnenex.tortatix.database.dao.interfaze.recent.IRecentCategoryMemberDao

class RecentCategoryMemberDaoImpl : BaseDaoImpl(), IRecentCategoryMemberDao {
    override fun deleteAllMemberInCate(categoryId: String?) {
        // Removes all member rows of one category with a single where-clause delete, leaving the
        // category row itself untouched here.
        delete(RecentCategoryMember::class.java, "category_id=?", arrayOf(categoryId))
    }

    override fun deleteOneMember(categoryId: String?, chatRoomId: String) {
        delete(
            RecentCategoryMember::class.java,
            "category_id=? and chatroom_id=?",
            arrayOf(categoryId, chatRoomId)
        )
    }

    override fun queryAllCateOfMember(chatRoomId: String): List<RecentCategoryMember> {
        return query(RecentCategoryMember::class.java, "chatroom_id=?", arrayOf(chatRoomId))
    }

    override fun queryAllMemberInCate(categoryId: String?): List<RecentCategoryMember> {
        return query(RecentCategoryMember::class.java, "category_id=?", arrayOf(categoryId))
    }

    override fun saveData(recentCategory: RecentCategoryMember) {
        save(recentCategory)
    }

    override fun saveDataList(list: List<RecentCategoryMember>?) {
        // A null list returns at once, before any transaction is opened.
        if (list == null) {
            return
        }
        try {
            beginTransaction()
            for (member in list) {
                saveData(member)
            }
            // This line is reached only if every save returned without throwing. An exception
            // skips it, and the exception is printed and swallowed, so the caller is not told the
            // batch failed.
            successTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // endTransaction sits in finally so the transaction begun above is closed on both the
            // success path and the failure path.
            endTransaction()
        }
    }
}
