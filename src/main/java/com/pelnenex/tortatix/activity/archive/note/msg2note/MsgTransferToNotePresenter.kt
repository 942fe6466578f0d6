/*
 * Parses a chat message from JSON and picks a transfer class by its body type; that transfer then
 * fills the view through MsgTransferToNoteView. Parsing runs on the bolts background executor, and
 * the transfer starts on the UI thread executor. startTransfer therefore begins on the UI thread,
 * along with any view calls it makes before its own callbacks.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

class MsgTransferToNotePresenter(cateView: MsgTransferToNotePresenter.MsgTransferToNoteView) :
    BasePresenter<MsgTransferToNotePresenter.MsgTransferToNoteView>(cateView) {

    fun transferMsg(msgContent: String?) {
        // Null or empty input is rejected before any task is started.
        if (msgContent == null || msgContent.length == 0) {
            PalLog.e(Tag, "transferMsg: msgContent is null>error!")
            mView?.loadTransferFailed()
            return
        }
        Task.call({
            PalLog.d(Tag, "transferMsg: entry!")
            GsonUtil.getInstance().getEncryptChatMsgGson().fromJson<ChatMsg>(msgContent, ChatMsg::class.java)
        }, Task.BACKGROUND_EXECUTOR).continueWith({ capsule ->
            val msg: ChatMsg = capsule.getResult() ?: run {
                // Reached when the parse task produced no result, so there is no message to
                // transfer.
                mView?.loadTransferFailed()
                return@continueWith null
            }
            val iTransfer = createTransfer(msg)
            if (iTransfer == null) {
                mView?.loadTransferFailed()
            } else {
                // Exceptions thrown while startTransfer runs are printed and reported to the view
                // as a failure.
                try {
                    iTransfer.startTransfer()
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView?.loadTransferFailed()
                }
            }
            return@continueWith null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun createTransfer(msg: ChatMsg): BaseMsgNoteTransfer? {
        // Types txt, img, mix and note each get their own transfer. Any other type is logged and
        // yields null, which transferMsg reports as a failure.
        when (msg.body.type) {
            "txt" -> return TextMsgNoteTransfer(msg, mView)
            "img" -> return ImgMsgNoteTransfer(msg, mView)
            "mix" -> return MixMsgNoteTransfer(msg, mView)
            "note" -> return NoteMsgNoteTransfer(msg, mView)
            else -> PalLog.e(Tag, "createTransfer: msg type=" + msg.body.type + " error!")
        }
        return null
    }

    companion object {
        const val Tag = "MsgTransferToNotePresenter"
    }

    /**
     * insertTransferText and insertTransferImg add content piece by piece, while
     * loadTransferSuccess, loadTransferFailed, loadTransferNotExist and loadTransferNoPermission
     * each end a transfer. loadTransferNote and setTransferContentFromNote hand over a whole note.
     */
    interface MsgTransferToNoteView : IBaseView {

        fun loadTransferSuccess()

        fun loadTransferFailed()

        fun loadTransferNotExist()

        fun loadTransferNoPermission()

        fun insertTransferText(text: String)

        fun insertTransferImg(filePath: String)

        fun loadTransferNote(info: NoteInfo)

        fun setTransferContentFromNote(text: String)
    }
}
