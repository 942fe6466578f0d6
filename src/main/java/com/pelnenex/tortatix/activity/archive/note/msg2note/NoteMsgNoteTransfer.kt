/*
 * Copies a note shared in a chat message into a new note owned by the current user. It looks up
 * the note by the id in the message's app data, downloads the note's content file and reads it as
 * UTF-8 text. It then rewrites the note's identity before passing the note and its content to the
 * view. Lookup and download failures both report loadTransferFailed, while a missing note and a
 * denied lookup each have their own callback.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.activity.archive.note.download.NoteContentFileDownloader
import com.pelnenex.tortatix.activity.archive.note.msg2note.MsgTransferToNotePresenter.MsgTransferToNoteView
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.loader.FileReaderUtils
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.repository.note.NoteRepository
import com.pelnenex.tortatix.utils.PalLog

class NoteMsgNoteTransfer(
    chatMsg: ChatMsg,
    viewCallback: MsgTransferToNoteView
) : BaseMsgNoteTransfer(chatMsg, viewCallback) {

    override fun startTransfer() {
        super.startTransfer()
        val noteId = NoteChatMsgBinder.getNoteId(chatMsg.body.appData)
        // A null note id throws here; when the presenter started the transfer, its catch reports
        // loadTransferFailed.
        NoteRepository.getNoteInfo(noteId!!, { netNoteInfo ->
            if (netNoteInfo == null) {
                PalLog.e(TAG, "startTransfer:netNoteInfo is null>error!")
                viewCallback?.loadTransferFailed()
                return@getNoteInfo
            }
            val fileDownloader = NoteContentFileDownloader(netNoteInfo, false)
            fileDownloader.download({
                loadDataFromLocal(netNoteInfo.contentFilePath, { content ->
                    refreshNoteInfo(netNoteInfo)
                    // The note is rewritten first, so loadTransferNote already receives the new id
                    // and owner.
                    viewCallback?.loadTransferNote(netNoteInfo)
                    viewCallback?.setTransferContentFromNote(content)
                    viewCallback?.loadTransferSuccess()
                })
            }, { viewCallback?.loadTransferFailed() })
        }, { viewCallback?.loadTransferFailed() },
            { viewCallback?.loadTransferNotExist() },
            { viewCallback?.loadTransferNoPermission() })
    }

    private fun refreshNoteInfo(netNoteInfo: NoteInfo) {
        // A fresh id keeps the copy from reusing the shared note's id, and the owner code and name
        // are set to the current user.
        netNoteInfo.noteId = NoteInfo.createNoteId()
        netNoteInfo.ownerCode = MemoryMgr.getInstance().selfCode
        netNoteInfo.ownerName = MyAppSetting.getSelfName(MyAppApplication.getContext())
        netNoteInfo.noteState = 1
        val attachObjectList = netNoteInfo.attachObjectList
        if (attachObjectList != null) {
            for (attachObject in attachObjectList) {
                attachObject.bindToNote = false
            }
        }
    }

    private fun loadDataFromLocal(filePath: String?, callback: (String) -> Unit) {
        // The reader's result is asserted non-null before it reaches the callback.
        FileReaderUtils.getJsonFromFile(filePath, "UTF-8", { callback.invoke(it!!) })
    }

    companion object {
        const val TAG = "NoteMsgNoteTransfer"
    }
}
