/*
 * Gives access to the note search-index rows through FtsNoteInfoDaoImpl from DaoFactory. Every
 * method is a direct pass-through except insertOrUpDate, which chooses between update and insert.
 */
package com.pelnenex.tortatix.database.fts.biz.impl;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.fts.biz.interfaze.IFtsNoteInfoBiz;
import com.pelnenex.tortatix.database.fts.dao.impl.FtsNoteInfoDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo;

import java.util.List;

public final class FtsNoteInfoBizImpl extends BaseBizImpl implements IFtsNoteInfoBiz {

    @Override
    public void deleteByNoteId(String noteId) {
        DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class).deleteByNoteId(noteId);
    }

    @Override
    public void dropTable() {
        DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class).dropTable();
    }

    @Override
    public void insert(FtsNoteInfo mFtsNoteInfo) {
        DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class).insert(mFtsNoteInfo);
    }

    /**
     * A null note is ignored. If isExists finds the note ID, the row is updated; otherwise it is
     * inserted. The check and the write are separate DAO calls.
     */
    @Override
    public void insertOrUpDate(FtsNoteInfo mFtsNoteInfo) {
        if (mFtsNoteInfo == null) return;
        FtsNoteInfoDaoImpl dao = DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class);
        if (dao.isExists(mFtsNoteInfo.getNoteId())) {
            dao.update(mFtsNoteInfo);
        } else {
            dao.insert(mFtsNoteInfo);
        }
    }

    @Override
    public List<FtsNoteInfo> query(String keyword) {
        return DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class).query(keyword);
    }

    @Override
    public void update(FtsNoteInfo mFtsNoteInfo) {
        DaoFactory.getDaoImpl(FtsNoteInfoDaoImpl.class).update(mFtsNoteInfo);
    }
}
