/*
 * Serves the emotion business layer by forwarding every call to EmotionDaoImpl, which each method
 * looks up through DaoFactory at call time. Arguments and results pass through unchanged, and no
 * state is kept between calls. Lookups, deletions and md5 matching all happen in the DAO, so what
 * happens on a missing row or a duplicate key depends on that DAO.
 */
package com.pelnenex.tortatix.database.biz.impl.chat

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.chat.IEmotionBiz
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.database.dao.impl.chat.EmotionDaoImpl

/**
 * 这个是表情包对应的表情数据业务实现类
 */
class EmotionBizImpl : BaseBizImpl(), IEmotionBiz {

    override fun delete(id: String) {
        DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).delete(id)
    }

    override fun deleteAllEmotionInPackage(packageId: String) {
        DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).deleteAllEmotionInPackage(packageId)
    }

    override fun insert(info: EmotionDbInfo) {
        DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).insert(info)
    }

    override fun queryAll(): List<EmotionDbInfo> {
        return DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).queryAll()
    }

    override fun queryAllByPackageId(packageId: String): List<EmotionDbInfo> {
        return DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).queryAllByPackageId(packageId)
    }

    /**
     * The nullable return type means a lookup can yield null, so callers must handle a missing
     * emotion.
     */
    override fun queryOne(id: String): EmotionDbInfo? {
        return DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).queryOne(id)
    }

    /**
     * Both the package id and the md5 are forwarded together, so this class offers no lookup by
     * md5 alone.
     */
    override fun queryOneByMd5(packageId: String, md5: String): EmotionDbInfo? {
        return DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).queryOneByMd5(packageId, md5)
    }

    override fun saveOrUpdateEmojiInfo(info: EmotionDbInfo) {
        DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).saveOrUpdateEmojiInfo(info)
    }

    override fun updateInfo(info: EmotionDbInfo) {
        DaoFactory.getDaoImpl(EmotionDaoImpl::class.java).updateInfo(info)
    }
}
