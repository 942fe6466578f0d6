/*
 * Adapts NoteInfo records to the inherited generic DAO helpers, so every method passes the
 * NoteInfo class, an id or a where clause to a BaseDaoImpl call. saveOrUpdate combines the
 * existence check with the local insert and update wrappers.
 */
package com.pelnenex.tortatix.database.dao.impl.note

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.database.dao.interfaze.note.INoteInfoDao

class NoteInfoDaoImpl : BaseDaoImpl(), INoteInfoDao {
    override fun delete(id: String?) {
        delete(NoteInfo::class.java, id)
    }

    override fun isExists(id: String?): Boolean {
        return queryIfExist(NoteInfo::class.java, id)
    }

    override fun query(id: String): NoteInfo {
        return query(NoteInfo::class.java, id)
    }

    override fun queryAll(): List<NoteInfo> {
        return queryAll(NoteInfo::class.java)
    }

    override fun queryByNoteState(state: Int): List<NoteInfo> {
        // The state is bound as a string selection argument, so state 2 becomes note_state=? with
        // "2".
        return query(NoteInfo::class.java, "note_state=?", arrayOf("" + state))
    }

    override fun saveData(info: NoteInfo?): Long {
        return save(info)
    }

    override fun saveOrUpdate(noteInfo: NoteInfo) {
        // The existence test keys on noteId, so a note whose id is already stored is updated in
        // place instead of saved as a new row.
        if (isExists(noteInfo.noteId)) {
            updateData(noteInfo)
        } else {
            saveData(noteInfo)
        }
    }

    override fun updateData(info: NoteInfo?) {
        update(info)
    }
}
