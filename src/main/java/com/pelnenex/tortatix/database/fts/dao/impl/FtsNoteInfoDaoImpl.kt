/*
 * Keeps an FTS4 virtual table of note id, archive id and note text, and runs full-text searches
 * over the text. Writes, deletes and lookups find rows by matching tokens in note_id, not by an
 * exact key compare. Only insert creates the table before it writes; delete, drop and update
 * assume the table already exists. The search and the existence check always close their cursor in
 * finally. A search failure becomes null and an existence-check failure becomes false, so callers
 * cannot tell an error from an empty result.
 */
package com.pelnenex.tortatix.database.fts.dao.impl

import cn.ittiger.database.util.CursorUtil
import com.tencent.wcdb.Cursor
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.fts.dao.interfaze.IFtsNoteInfoDao
import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class FtsNoteInfoDaoImpl : BaseDaoImpl(), IFtsNoteInfoDao {

    companion object {
        //虚拟表创建语句
        const val CREATE_SQL="create virtual table if not exists fts_tb_note using fts4 (note_id,archive_id,content, tokenize=mmicu)"
    }


    override fun createTable() {
        try {
            // Errors are only printed, so a failed create surfaces later, when the next statement
            // hits the missing table.
            execSQL(CREATE_SQL)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun deleteByNoteId(noteId: String?) {
        // MATCH on note_id deletes every row whose note_id column matches the bound value as an
        // FTS query, so more than one row can go.
        execSQL("delete from fts_tb_note where note_id match ?", arrayOf<String?>(noteId))
    }

    override fun dropTable() {
        execSQL("drop table fts_tb_note")
    }

    override fun insert(entity: FtsNoteInfo?) {
        if(checkParamsEmpty(entity)){
            return
        }
        //保证数据表存在
        createTable()
        execSQL(
            "insert into fts_tb_note (note_id,archive_id,content) values(?,?,?)",
            arrayOf<String>(entity!!.noteId,
                entity.archiveId, entity.content)
        )
    }

    override fun isExists(noteId: String): Boolean {
        val sql="select count(*) from fts_tb_note where note_id match ?"
        var cursor: Cursor? = null
        try{
            cursor=query(sql, arrayOf(noteId))
            if(!CursorUtil.isCursorRight(cursor)){
                CursorUtil.closeCursor(cursor)
                PalLog.d(TAG,"Cursor不存在结果集")
                return false
            }
            // count(*) always returns exactly one row, so position 0 holds the count; zero matches
            // gives false.
            cursor.moveToPosition(0)
            val count=cursor.getInt(0)
            return count>0
        }catch (e:Exception){
            e.printStackTrace()
            return false
        }finally {
            CursorUtil.closeCursor(cursor)
        }
    }

    /**
     * 按正文全文检索，表内包含笔记ID、文档ID、正文 3个字段
     */
    override fun query(content: String?): MutableList<FtsNoteInfo>? {
        if(checkParamsEmpty(content)){
            return null
        }
        val stringBuffer=StringBuffer().append("select note_id,archive_id,content from fts_tb_note where content match ? ")
        var cursor:Cursor?=null
        try {
            // Content becomes a quoted phrase with stars, e.g. abc is bound as "*abc*".
            // A double quote would end the phrase early, so it is bound as a space, which the
            // tokenizer treats as a separator anyway.
            cursor= query(stringBuffer.toString(), arrayOf("\"*${content!!.replace("\"", " ")}*\""))
            if(!CursorUtil.isCursorRight(cursor)){
                CursorUtil.closeCursor(cursor)
                PalLog.d(TAG,"Cursor不存在结果集")
                return null
            }
            // Builds one FtsNoteInfo per row, reading columns by index in the select's order:
            // note_id, archive_id, content.
            val count=cursor.count
            val quotedMsgInfo:MutableList<FtsNoteInfo> = ArrayList()
            (0 until count).forEach {
                cursor.moveToPosition(it)
                val info= FtsNoteInfo()
                info.noteId=cursor.getString(0)
                info.archiveId = cursor.getString(1)
                info.content = cursor.getString(2)
                quotedMsgInfo.add(info)
            }
            return quotedMsgInfo
        }catch (e:Exception){
            // Unlike isExists, the stack trace goes to PalLog, and the caller gets null.
            PalLog.d(TAG,StackTrace2StringUtil.getStackMsg(e))
            return null
        }finally {
            CursorUtil.closeCursor(cursor)
        }
    }

    override fun update(entity: FtsNoteInfo?) {
        if(checkParamsEmpty(entity)){
            return
        }
        // note_id is set to the same value that it is matched on, so only archive_id and content
        // really change, and they change in every matching row.
        execSQL("update fts_tb_note set note_id=?,archive_id=?,content=? where note_id match ?",
            arrayOf<Any?>(
                entity!!.noteId,
                entity.archiveId, entity.content, entity.noteId))
    }
}
