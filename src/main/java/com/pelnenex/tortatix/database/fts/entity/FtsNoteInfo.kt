/*
 * Holds one searchable note row and builds it from a note's HTML. It adds a newline after each
 * closing p tag, so paragraphs stay apart once CommonUtil.getStrFromHtml strips the markup, and
 * the plain text is then stored as the content.
 */
package com.pelnenex.tortatix.database.fts.entity

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.CommonUtil
import org.apache.commons.lang3.StringEscapeUtils
import java.io.Serializable

class FtsNoteInfo :Serializable {

    //笔记ID
    var noteId = ""
    //文档ID
    var archiveId = ""
    //文档内容
    var content = ""

    companion object{
        private const val ENTER = "\n"
        private const val P_TAG = "</p>"

        fun createFtsNoteInfo(noteInfo: NoteInfo,
                              originContent: String):FtsNoteInfo{
            val ftsNoteInfo = FtsNoteInfo()
            ftsNoteInfo.noteId = noteInfo.noteId
            // archiveId takes the note id too, so both columns hold the same value for rows built
            // here.
            ftsNoteInfo.archiveId = noteInfo.noteId
            var content = CommonUtil.getStrFromHtml(originContent.replace(P_TAG,"$P_TAG$ENTER"), false)
            // Entities are decoded after trimming, e.g. "&amp;" becomes "&".
            content = StringEscapeUtils.unescapeHtml4(content.trim())
            ftsNoteInfo.content = content
            return ftsNoteInfo
        }
    }
}
