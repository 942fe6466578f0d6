/*
 * Wraps note server requests and the local cleanup of a note. Most methods pass a BusinessCallback
 * and turn the response status into the caller's lambdas: status 0 means success, and any other
 * status, or a failed call, passes a generic error string. getNoteInfo also maps its two named
 * status codes to their own callbacks. bindFileToNote instead waits for its response and calls its
 * lambdas before it returns. The share-archive helpers act only on chat messages of type "note",
 * and the owner check compares the note's owner code with the current user's code.
 */
package com.pelnenex.tortatix.repository.note

import android.content.Context
import android.view.Gravity
import android.view.View
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.config.ArchiveSetting
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.note.NoteInfoBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.NoteRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.AlertDialog
import retrofit2.Response

object NoteRepository {
    private const val TAG = "NoteRepository"

    /**
     * Status values from the server that getNoteInfo maps to notExist and noPermission.
     */
    const val NOTE_NOT_EXIST = 1
    const val NOTE_NO_PERMISSION = 30105

    fun createNote(noteInfo: NoteInfo, success: (NoteInfo) -> Unit, failed: (String) -> Unit) {
        val context = MyAppApplication.getContext()
        NoteRequest.createNote(noteInfo, object : BusinessCallback<BaseEntity<NoteInfo>>(context, false,true) {
            override fun onNetworkSuccess(entity: BaseEntity<NoteInfo>?, response: Response<BaseEntity<NoteInfo>>) {
                // A null entity makes the comparison false, so it reaches failed; when it is true
                // the smart cast lets entity.payload be read without a null check.
                if (entity?.status == 0) {
                    success(entity.payload)
                } else {
                    failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
                }
            }

            override fun onFail() {
                super.onFail()
                failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
            }
        })
    }

    /**
     * 删除所有笔记内容，数据库中也删除所有信息
     */
    fun deleteNoteInDb(noteId: String) {
        // The attached files are handled only when a local row exists, but delete(noteId) runs
        // either way, so a missing row is not an error.
        val noteInfoBizImpl = BizFactory.getBizImpl(NoteInfoBizImpl::class.java)
        val dbNoteInfo = noteInfoBizImpl.query(noteId)
        dbNoteInfo?.run {
            this.parseToAttachObjList()
            this.deleteAllFileInNote()
        }
        noteInfoBizImpl.delete(noteId)
    }

    /**
     * 获取笔记详细内容
     *
     * @param noteId
     * @param success：获取成功
     * @param failed：获取失败
     * @param notExist：笔记不存在，或者已被删除
     * @param noPermission：没有权限查看该笔记
     */
    fun getNoteInfo(noteId: String, success: (NoteInfo) -> Unit, failed: (String) -> Unit, notExist: () -> Unit, noPermission: () -> Unit) {
        val context = MyAppApplication.getContext()
        NoteRequest.getNoteInfo(noteId, object : BusinessCallback<BaseEntity<NoteInfo>>(context, false,true) {
            override fun onNetworkSuccess(entity: BaseEntity<NoteInfo>?, response: Response<BaseEntity<NoteInfo>>) {
                // Branches are checked in order. A null entity matches none of the status
                // comparisons and falls through to failed.
                when {
                    entity?.status == 0 -> {
                        success(entity.payload)
                    }
                    entity?.status == NOTE_NO_PERMISSION -> {
                        noPermission()
                    }
                    entity?.status == NOTE_NOT_EXIST -> {
                        notExist()
                    }
                    else -> {
                        failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
                    }
                }
            }

            override fun onFail() {
                super.onFail()
                failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
            }
        })
    }

    /**
     * 改变笔记分享状态
     */
    fun updateNoteShareStatus(noteId: String, type: Int, success: () -> Unit, failed: (String) -> Unit) {
        val context = MyAppApplication.getContext()
        NoteRequest.updateNoteShareStatus(noteId, type, object : BusinessCallback<BaseEntity<Any>>(context, false,true) {
            override fun onNetworkSuccess(entity: BaseEntity<Any>?, response: Response<BaseEntity<Any>>) {
                if (entity?.status == 0) {
                    success()
                } else {
                    failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
                }
            }

            override fun onFail() {
                super.onFail()
                failed(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
            }
        })
    }

    /**
     * 绑定文件（文件列表）到某个指定笔记
     *
     * @param noteId
     * @param fileIds：文件id列表
     * @param success：绑定成功
     * @param failed：绑定失败
     */
    fun bindFileToNote(noteId: String, fileIds: List<String>, success: () -> Unit, failed: (String) -> Unit) {
        // The request is made on the caller's thread, and success or failed has run by the time
        // this method returns.
        val response = NoteRequest.addNoteFileBySync(noteId, fileIds)
        if (response != null && response.isSuccessful) {
            val dataEntity = response.body()
            if (dataEntity == null) {
                PalLog.e(TAG, "bindFileToNote:entity is null>error!")
                failed("server error!")
            } else {
                val status = dataEntity.status
                val msg = dataEntity.msg
                if (status == 0) {
                    success()
                } else {
                    failed(msg!!)
                }
            }
        } else {
            PalLog.e(TAG, "bindFileToNote:response is null or failed>error!")
            // The HTTP status message is used when a response exists, otherwise the generic error
            // string.
            failed(response?.message() ?: MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
        }
    }

    fun updateNoteShareStatusWhenShareArchive(chatMsg: ChatMsg, success: () -> Unit, failed: (String) -> Unit) {
        PalLog.e(TAG, "updateNoteShareStatusWhenShareArchive:entry")
        // Non-note messages need no status change, so they report success at once.
        if (chatMsg.body.type != "note") {//0:不是笔记类型，返回
            success()
            return
        }
        if (NoteChatMsgBinder.getOwnerCode(chatMsg.body.appData) == MemoryMgr.getInstance().selfCode) {//1:是自己的笔记：继续.
            val noteId = NoteChatMsgBinder.getNoteId(chatMsg.body.appData)
            // True when noteId is null or empty.
            if (noteId?.isEmpty() != false) {
                failed("note id is null")
                return
            }
            // Only the owner's own note is updated, by passing share type 2 to
            // updateNoteShareStatus.
            updateNoteShareStatus(noteId, 2, success, failed)
        } else {//2:不是自己的笔记，返回
            PalLog.e(TAG, "updateNoteShareStatusWhenShareArchive:not mine note!")
            success()
        }
    }

    /**
     * 第一次分享笔记，弹窗提示
     *
     * @param chatMsg：所分享的
     * @param success：不是note类型，或者不是第一次，或者不是自己的笔记时直接调用；弹窗确认后也会调用
     * @return true：弹出提示
     */
    fun showFirstShareArchiveNotice(context: Context, chatMsg: ChatMsg, success: () -> Unit): Boolean {
        if ("note" != chatMsg.body.type) {//0:不是笔记类型，返回
            success()
            return false
        }
        // The notice shows only while the stored flag is still false and the note belongs to the
        // current user. A return of true means success is deferred until the dialog is confirmed.
        if (!ArchiveSetting.getShowNoteShareNotice() && NoteChatMsgBinder.getOwnerCode(chatMsg.body.appData) == MemoryMgr.getInstance().selfCode) {//1:是第一次分享笔记，并且是自己的笔记，弹窗提示
            showDialog(context, context.resources.getString(R.string.note_share_notice), context.resources.getString(R.string.sure), success)
            return true
        }
        success()
        return false
    }

    fun showDialog(context: Context, msg: String, sure: String, success: () -> Unit) {
        // The dialog is built and shown in a task posted to the shared handler, so this method
        // returns before it appears. The dialog cannot be cancelled, so success runs only from the
        // positive button, which first sets the flag so the notice does not show again.
        HandlerManager.getHandler().post {
            val dialog = AlertDialog(context)
                    .builder()
                    .setMsg(msg)
                    .setCancelable(false)
                    .setMsgLayout(Gravity.CENTER)
            dialog.setPositiveButton(sure) { view: View? ->
                ArchiveSetting.setShowNoteShareNotice(true)
                success()
            }
            dialog.show()
        }
    }
}
