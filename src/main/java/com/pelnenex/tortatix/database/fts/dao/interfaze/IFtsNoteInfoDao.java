/*
 * Declares data access for the note full-text index: table setup, FtsNoteInfo insert and update,
 * keyword search, and deletion and existence checks by note id.
 */
package com.pelnenex.tortatix.database.fts.dao.interfaze;

import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo;

import java.util.List;

public interface IFtsNoteInfoDao {
    void createTable();
    void dropTable();
    void insert(FtsNoteInfo tfsMsg);
    void update(FtsNoteInfo tfsMsg);
    void deleteByNoteId(String noteId);
    List<FtsNoteInfo> query(String keyword);
    boolean isExists(String noteId);
}
