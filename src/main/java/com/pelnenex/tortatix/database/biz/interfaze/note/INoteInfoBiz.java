/*
 * Declares storage for NoteInfo records keyed by a group id string. Callers can read all records,
 * one record, or those with a given int state, test existence, insert (which returns a long),
 * upsert, update and delete.
 */
package com.pelnenex.tortatix.database.biz.interfaze.note;

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo;

import java.util.List;

public interface INoteInfoBiz {

    /*
     *  查询方法
     */
    public List<NoteInfo> queryAll();

    public NoteInfo query(String groupid);

    public List<NoteInfo> queryByNoteState(int notestate);

    public boolean isExists(String groupCode);


    /*
     *  插入方法
     */
    public long saveData(NoteInfo data);

    public void saveOrUpdate(NoteInfo data);


    /*
     *  修改方法
     */
    public void updateData(NoteInfo data);

    /*
     *  删除方法
     */
    public void delete(String groupId);
}
