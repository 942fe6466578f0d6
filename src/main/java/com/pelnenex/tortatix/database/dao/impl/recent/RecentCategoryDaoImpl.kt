/*
 * Maps RecentCategory rows onto the inherited DAO helpers, with each method naming the
 * RecentCategory class and forwarding the id or object. saveOrUpdate checks existence by
 * categoryId first, then calls the local update or insert wrapper.
 */
package com.pelnenex.tortatix.database.dao.impl.recent

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.database.dao.interfaze.recent.IRecentCategoryDao

class RecentCategoryDaoImpl : BaseDaoImpl(), IRecentCategoryDao {
    override fun delete(id: String?) {
        delete(RecentCategory::class.java, id)
    }

    override fun isExists(id: String?): Boolean {
        return queryIfExist(RecentCategory::class.java, id)
    }

    override fun query(id: String): RecentCategory {
        return query(RecentCategory::class.java, id)
    }

    override fun queryAll(): List<RecentCategory> {
        return queryAll(RecentCategory::class.java)
    }

    override fun saveData(category: RecentCategory?): Long {
        return save(category)
    }

    override fun saveOrUpdate(recentCategory: RecentCategory) {
        // Whether categoryId is present is decided only by queryIfExist, so the result of that one
        // check alone picks update or insert.
        if (isExists(recentCategory.categoryId)) {
            updateData(recentCategory)
        } else {
            saveData(recentCategory)
        }
    }

    override fun updateData(category: RecentCategory?) {
        update(category)
    }
}
