/*
 * Forwards emotion package persistence to EmotionPackageDaoImpl, which each method fetches from
 * DaoFactory on every call. queryAllAndSort is the only logic added on top: it reuses queryAll and
 * orders the packages by their order field. No state is kept between calls.
 */
package com.pelnenex.tortatix.database.biz.impl.chat

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.chat.IEmotionPackageBiz
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.database.dao.impl.chat.EmotionPackageDaoImpl

/**
 * 表情包业务层实现类
 */
class EmotionPackageBizImpl : BaseBizImpl(), IEmotionPackageBiz {

    override fun delete(packageId: String) {
        DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java).delete(packageId)
    }

    override fun insert(info: EmotionPackageDbInfo) {
        DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java).insert(info)
    }

    override fun queryAll(): MutableList<EmotionPackageDbInfo> {
        return DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java).queryAll()
    }

    /**
     * Sorts the same list that queryAll returned, in place, in ascending order. sortBy is stable,
     * so packages with equal order keep the order the DAO gave them. For example, orders 3, 1, 2
     * come back as 1, 2, 3. A list of size zero or one is returned untouched.
     */
    fun queryAllAndSort(): MutableList<EmotionPackageDbInfo> {
        var list: MutableList<EmotionPackageDbInfo> = queryAll()
        if (list.size > 1) {
            // 按 order 升序原地排序
            list.sortBy { it.order }
        }
        return list
    }

    override fun queryOne(packageId: String): EmotionPackageDbInfo? {
        return DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java).queryOne(packageId)
    }

    override fun saveOrUpdateEmojiPackageInfo(info: EmotionPackageDbInfo) {
        DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java)
            .saveOrUpdateEmojiPackageInfo(info)
    }

    override fun updateInfo(info: EmotionPackageDbInfo) {
        DaoFactory.getDaoImpl(EmotionPackageDaoImpl::class.java).updateInfo(info)
    }

}
