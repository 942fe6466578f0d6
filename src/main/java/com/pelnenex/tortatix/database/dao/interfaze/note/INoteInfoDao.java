/*
 * Declares note storage: save, update, save-or-update, delete, lookup by string ID, full listing,
 * filtering by an int note state, and an existence check.
 */
package com.pelnenex.tortatix.database.dao.interfaze.note;

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo;

import java.util.List;

/**
 * 名称：日志Dao<br>
 * 作用：提供日志数据库操作方法声明
 *
 */
public interface INoteInfoDao {

    long saveData(NoteInfo tbNoteInfo);

    void updateData(NoteInfo tbNoteInfo);

    void saveOrUpdate(NoteInfo tbNoteInfo);

    void delete(String id);

    NoteInfo query(String id);

    List<NoteInfo> queryAll();

    List<NoteInfo> queryByNoteState(int state);

    boolean isExists(String id);
}
