/*
 * Archives chat messages into a local archive table, hands each saved archive to
 * ArchiveUploadManager, and deletes archives on the server and then locally. Every archive entry
 * point first passes through showFirstArchiveNotice, which can pause the call behind a dialog and
 * replay it later. Database work runs on the Bolts background executor, and results reach
 * listeners or lambdas on the UI thread. archiveChatMsgList does not save anything itself: it
 * bundles copies of the messages into one history message and sends that through archiveChatMsg.
 * fordArchiveTransFileUrl runs any needed file URL transfer and a note share-status update before
 * reporting success.
 */
package com.pelnenex.tortatix.archive.sync

import android.content.Context
import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.archive.transfer.FileUrlTransferFactory
import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBArchiveReceive
import com.pelnenex.tortatix.presenter.ChatroomPresenter
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.repository.note.NoteRepository
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.AlertDialog
import bolts.Task
import de.greenrobot.event.EventBus

object ArchiveRepository {

    private const val TAG = "ArchiveRepository"

    /**
     * Archived notes are stored under their note id (see archiveChatMsg), so the same id also
     * removes the matching note row. Exceptions are only printed, so a failed delete is invisible
     * to callers.
     */
    fun deleteArchiveInDb(id: String, msgType: String?) {
        //noteid and chatMsgId is one value
        val bizImpl = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
        try {
            bizImpl.deleteArchiveMsg(id)
            if (msgType == "note") {
                NoteRepository.deleteNoteInDb(id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun archiveChatMsg(
        context: Context,
        msg: ChatMsg?,
        listener: ChatroomPresenter.ArchiveResultListener,
    ) {
        PalLog.d(TAG, "archiveChatMsg")
        // On first use this call stops here and runs again from the dialog button. By then the
        // flag is already cleared, so the second run goes on.
        if (showFirstArchiveNotice(context) { archiveChatMsg(context, msg, listener) }) return

        // A null message or body fails at once with a null reason, before any background work
        // starts.
        if (msg == null || msg.body == null) {
            PalLog.d(TAG, "archiveChatMsg chatMsg->error")
            listener.onArchiveFail(null)
            return
        }
        Task.call({
            // Bolts turns this throw into task.error, so the tip text reaches onArchiveFail on the
            // UI thread.
            if (!checkMsgCanArchive(msg)) {
                throw Exception(
                    context.resources.getString(R.string.file_archive_oversize_tip, 2048L)
                )
            }
            val gsonUtil = GsonUtil.getInstance()
            val newMsg: ChatMsg
            val archiveTs = DateUtil.getServerTimeval(System.currentTimeMillis())
            var archiveRefId = msg.id
            val bizImpl = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
            // A note is keyed by the note id taken from appData, so archiving the same note from
            // different messages updates one row.
            if (msg.body.type == "note") {
                archiveRefId = NoteChatMsgBinder.getNoteId(msg.body.appData)
            }
            val chatMsgGson = gsonUtil.encryptChatMsgGson
            val alreadyArchiveMsg = bizImpl.queryArchiveMsg(archiveRefId)
            // When an archive already exists, only its time changes. For a note, a fresh copy of
            // the incoming message replaces the stored content under the same id. The returned
            // message is the one that gets uploaded and posted.
            if (alreadyArchiveMsg != null) {
                PalLog.d(TAG, "archiveChatMsg:already existed!")
                alreadyArchiveMsg.time = archiveTs
                if (msg.body.type == "note") {
                    val noteCopy = chatMsgGson.fromJson(chatMsgGson.toJson(msg), ChatMsg::class.java)
                    noteCopy.time = archiveTs
                    noteCopy.id = archiveRefId
                    bizImpl.saveorUpdateArchiveMsg(noteCopy)
                    return@call noteCopy
                }else{
                    bizImpl.saveorUpdateArchiveMsg(alreadyArchiveMsg)
                }
                return@call alreadyArchiveMsg
            }
            // The JSON round trip makes a separate object, so setting time and id does not change
            // the caller's msg.
            newMsg = chatMsgGson.fromJson(chatMsgGson.toJson(msg), ChatMsg::class.java)
            newMsg.time = archiveTs
            newMsg.id = archiveRefId
            //save gname
            if (ChatMsg.isTroopMsg(msg)) {
                val group = GroupStaticPresenter.syncGetGroupInfo(msg.gcode)
                if (group == null) {
                    PalLog.d(TAG, "archiveChatMsg group->error")
                } else if (group.groupType == 1) {
                    newMsg.gname = group.groupName
                }
            }
            bizImpl.saveorUpdateArchiveMsg(newMsg)
            newMsg
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            if (task.error == null) {
                listener.onArchiveSuccess()
                ArchiveUploadManager.instance.uploadOneMessageToArchive(context, task.result as ChatMsg)
                EventBus.getDefault().post(EBArchiveReceive(task.result as ChatMsg, 1))
            } else {
                listener.onArchiveFail(task.error.message)
            }
            return@continueWith null
        }, Task.UI_THREAD_EXECUTOR)
    }

    @JvmStatic
    fun archiveChatMsgList(
        context: Context,
        chatMsgList: List<ChatMsg>,
        listener: ChatroomPresenter.ArchiveResultListener,
    ) {
        if (showFirstArchiveNotice(context) { archiveChatMsgList(context, chatMsgList, listener) }) return
        Task.call({ 
            val gson = GsonUtil.getInstance().encryptChatMsgGson
            val chatMsgCopyList = ArrayList<ChatMsg>()
            chatMsgList.forEach { archiveMsg->
                if (!checkMsgCanArchive(archiveMsg)){
                    throw Exception(
                        context.resources.getString(R.string.file_archive_oversize_tip, 2048L)
                    )
                }
                val chatMsgCopy = gson.fromJson(gson.toJson(archiveMsg), ChatMsg::class.java)
                // Copies without an id get a generated one before they are bundled.
                if (TextUtils.isEmpty(chatMsgCopy.id)) {
                    chatMsgCopy.id = ChatMsgBuilder.generalMsgId()
                }
                chatMsgCopyList.add(chatMsgCopy)
            }
            // The first copy supplies gcode and the remote fields. An empty list throws here, and
            // that error reaches onArchiveFail.
            val sourceChatMsg = chatMsgCopyList[0]
            ChatMsgBuilder.buildHistoryChatMsg("", "", sourceChatMsg.gcode, chatMsgCopyList, true)
                .let {
                    // With no gcode (a one-to-one chat), the remote code and name come from the
                    // first message.
                    if (sourceChatMsg.gcode.isNullOrEmpty()) {
                        it.rcode = ChatMsg.getRemoteCode(sourceChatMsg)
                        it.rname = ChatMsg.getRemoteName(sourceChatMsg)
                    }
                    return@call it
                }
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            if (task.error == null) {
                // The bundle goes through the single-message path. There it gets the size check,
                // the id and time handling, the upload and the event.
                archiveChatMsg(context, task.result  as ChatMsg, listener)
            } else {
                listener.onArchiveFail(task.error.message)
            }
            return@continueWith null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun checkMsgCanArchive(msg: ChatMsg): Boolean{
       // 2147483648 bytes is 2^31, or 2048 MB, matching the 2048 in the tip. The check is strict,
       // so a size of exactly 2048 MB is rejected.
       return ChatMsg.getOriginfilesizeIfZero(msg) < 2147483648L
    }

    @JvmStatic
    fun deleteArchive(context: Context,
                      chatMsg: ChatMsg,
                      success: () -> Unit,
                      failed: (String) -> Unit) {
        // For a note, its note id is sent alongside the message id. Other types send null noteIds.
        val isNote = chatMsg.body.type == "note"
        val noteId = if (isNote) NoteChatMsgBinder.getNoteId(chatMsg.body.appData) else null
        val noteIds = if (noteId == null) null else arrayOf(noteId)
        ArchiveRequest.deleteArchives(arrayOf(chatMsg.id), noteIds, object : BusinessCallback<BaseEntity<Any>>(context, false, true) {
            override fun onSuccess(entity: BaseEntity<Any>?) {
                super.onSuccess(entity)
                // Local removal happens only after the server accepts the delete. The event with
                // code 3 is posted from the background thread, and success runs afterwards on the
                // UI thread.
                Task.call({
                    deleteArchiveInDb(chatMsg.id, chatMsg.body.type)
                    EventBus.getDefault().post(EBArchiveReceive(chatMsg, 3))
                    return@call
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    success.invoke()
                    return@continueWith null
                }, Task.UI_THREAD_EXECUTOR)
            }

            // Server failure always reports the fixed text "failed!".
            override fun onFail() {
                super.onFail()
                failed.invoke("failed!")
            }
        })
    }

    @JvmStatic
    fun fordArchiveTransFileUrl(chatMsg: ChatMsg, success : (ChatMsg) -> Unit, failed : (String) -> Unit){
        // A null transfer means no URL work is needed, so success gets the unchanged message at
        // once.
        val fileUrlTransfer = FileUrlTransferFactory.createTransfer(MyAppApplication.getContext(), chatMsg)
        if (fileUrlTransfer == null) {
            success.invoke(chatMsg)
        } else {
            fileUrlTransfer.transfer({
                // After a successful transfer, the note share status is updated, and only its
                // outcome decides between success and failed.
                NoteRepository.updateNoteShareStatusWhenShareArchive(
                    chatMsg,
                    { success.invoke(chatMsg) },
                    { failed.invoke(it) })
            }, {
                // A transfer error passes its own message through, while the third callback
                // reports a missing file.
                failed.invoke(it)
            }, { failed.invoke("file not exist!") })
        }
    }

    /**
     * first use archive notice
     */
    private fun showFirstArchiveNotice(context: Context, callback: () -> Unit): Boolean {
        // The dialog cannot be cancelled, so the button is the only way to continue. The flag is
        // cleared before callback runs, so the replayed call sees false and proceeds; returning
        // true tells the caller to stop for now.
        if (MyAppSetting.getisFirstUseArchive(context)) {
            val dialog: AlertDialog = AlertDialog(context).builder()
                .setTitle(context.resources.getString(R.string.how_to_use))
                .setMsg(context.resources.getString(R.string.how_to_use_archive))
                .setCancelable(false).setMsgLayout(3)
            dialog.setNegativeButton(context.resources.getString(R.string.i_know)) { 
                MyAppSetting.setIsFirstUseArchive(context, false)
                callback.invoke()
                GetAnalyUtil.eventAction("cArchive")
            }
            dialog.show()
            return true
        }
        return false
    }
}
