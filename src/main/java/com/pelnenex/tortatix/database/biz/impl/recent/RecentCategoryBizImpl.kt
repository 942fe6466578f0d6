/*
 * Manages recent-contact categories and their member rows through two DAOs: RecentCategoryDaoImpl
 * for categories and RecentCategoryMemberDaoImpl for memberships. Both are fetched from DaoFactory
 * on each call. Most methods forward directly to one of them. deleteCateAndAllMemberInCate
 * combines the two deletes inside a transaction opened through the base class helpers.
 */
package com.pelnenex.tortatix.database.biz.impl.recent

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.recent.IRecentCategoryBiz
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember
import com.pelnenex.tortatix.database.dao.impl.recent.RecentCategoryDaoImpl
import com.pelnenex.tortatix.database.dao.impl.recent.RecentCategoryMemberDaoImpl

/**
 * 最近联系人分类的数据层业务实现类
 */
class RecentCategoryBizImpl : BaseBizImpl(), IRecentCategoryBiz {

    override fun deleteAllMemberInCate(id: String?) {
        DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java).deleteAllMemberInCate(id)
    }

    override fun deleteCate(id: String?) {
        DaoFactory.getDaoImpl(RecentCategoryDaoImpl::class.java).delete(id)
    }

    /**
     * Deletes the category row first and then its member rows, both between beginTransaction and
     * successTransaction. successTransaction is therefore reached only when both deletes return
     * without throwing. Any exception is caught and printed rather than rethrown, so the caller
     * sees a normal return either way. endTransaction runs in finally on every path, so the
     * transaction is closed after success and after failure alike.
     */
    override fun deleteCateAndAllMemberInCate(id: String?) {
        try {
            // 开启事务
            beginTransaction()
            // 删除分类
            deleteCate(id)
            // 删除分类内全部成员
            deleteAllMemberInCate(id)
            // 提交事务
            successTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            endTransaction()
        }
    }

    override fun deleteOneMember(categoryId: String?, chatRoomId: String) {
        DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java)
            .deleteOneMember(categoryId, chatRoomId)
    }

    override fun queryAllCate(): List<RecentCategory>? {
        return DaoFactory.getDaoImpl(RecentCategoryDaoImpl::class.java).queryAll()
    }

    override fun queryAllCateOfMember(chatRoomId: String): List<RecentCategoryMember>? {
        return DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java)
            .queryAllCateOfMember(chatRoomId)
    }

    override fun queryAllMemberInCate(id: String?): List<RecentCategoryMember>? {
        return DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java)
            .queryAllMemberInCate(id)
    }

    override fun saveMemberData(recentCategory: RecentCategoryMember) {
        DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java).saveData(recentCategory)
    }

    /**
     * Hands the whole list to the DAO in one call; a null list is passed through unchanged.
     */
    override fun saveMemberDataList(categoryList: List<RecentCategoryMember>?) {
        DaoFactory.getDaoImpl(RecentCategoryMemberDaoImpl::class.java).saveDataList(categoryList)
    }

    override fun saveOrUpdate(recentCategory: RecentCategory) {
        DaoFactory.getDaoImpl(RecentCategoryDaoImpl::class.java).saveOrUpdate(recentCategory)
    }

    override fun updateCate(recentCategory: RecentCategory?) {
        DaoFactory.getDaoImpl(RecentCategoryDaoImpl::class.java).updateData(recentCategory)
    }
}
