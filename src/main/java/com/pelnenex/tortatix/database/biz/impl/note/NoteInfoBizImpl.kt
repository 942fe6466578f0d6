/*
 * Stores notes through NoteInfoDaoImpl and converts their attachment data on the way in and out.
 * query runs parseToAttachObjList on a loaded note. Each write runs convertAndGetAttachListString
 * on the note before handing it to the DAO. Delete, existence checks and list queries pass
 * straight through, so notes returned by queryAll and queryByNoteState get no parseToAttachObjList
 * call here.
 */
package com.pelnenex.tortatix.database.biz.impl.note

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.note.INoteInfoBiz
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.database.dao.impl.note.NoteInfoDaoImpl

/**
 * 便签的数据业务实现类
 */
class NoteInfoBizImpl : BaseBizImpl(), INoteInfoBiz {

    override fun delete(id: String?) {
        DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).delete(id)
    }

    override fun isExists(id: String?): Boolean {
        return DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).isExists(id)
    }

    /**
     * A missing note yields null, and the ?. call then skips the conversion. apply returns the
     * same note object after converting it.
     */
    override fun query(id: String): NoteInfo? {
        val noteInfo = DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).query(id)
        // 转化
        return noteInfo?.apply {
            parseToAttachObjList()
        }
    }

    override fun queryAll(): List<NoteInfo>? {
        return DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).queryAll()
    }

    override fun queryByNoteState(noteState: Int): List<NoteInfo>? {
        return DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).queryByNoteState(noteState)
    }


    /**
     * The converter's returned string is discarded, so only its effect on the note matters here. A
     * null note skips the conversion but is still passed to the DAO, and the DAO's Long result is
     * returned as is.
     */
    override fun saveData(noteInfo: NoteInfo?): Long {
        // 转化
        noteInfo?.convertAndGetAttachListString()
        // 存储
        return DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).saveData(noteInfo)
    }

    override fun saveOrUpdate(noteInfo: NoteInfo) {
        // 转化
        noteInfo.convertAndGetAttachListString()
        // 存储
        DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).saveOrUpdate(noteInfo)
    }

    override fun updateData(noteInfo: NoteInfo?) {
        // 转化
        noteInfo?.convertAndGetAttachListString()
        // 存储
        DaoFactory.getDaoImpl(NoteInfoDaoImpl::class.java).updateData(noteInfo)
    }
}
