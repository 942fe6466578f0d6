/*
 * Defines the contract for note search-index rows: insert, update, insert-or-update, delete by
 * note ID, keyword query and table drop.
 */
package com.pelnenex.tortatix.database.fts.biz.interfaze;

import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo;

import java.util.List;

public interface IFtsNoteInfoBiz {

    void deleteByNoteId(String noteId);

    void insert(FtsNoteInfo mFtsNoteInfo);

    void insertOrUpDate(FtsNoteInfo mFtsNoteInfo);

    List<FtsNoteInfo> query(String keyword);

    void dropTable();

    void update(FtsNoteInfo mFtsNoteInfo);
}
