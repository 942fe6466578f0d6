/*
 * Uploads one chat message to the archive as a chain of asynchronous steps. run first stops notes
 * owned by the current user whose note record is not in noteState 3, and passes that record to the
 * note uploader. A message already marked as success goes straight to the archive request.
 * Otherwise a URL checker looks for existing files, and a file uploader sends them when they do
 * not exist yet. The collected file ids then travel with the message in the ArchiveDetail sent by
 * ArchiveRequest.addArchive, and every later ending sets state and invokes callBack.
 */
package com.pelnenex.tortatix.archive.upload

import android.content.Context
import android.text.TextUtils

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.activity.archive.note.upload.NoteUploaderManager
import com.pelnenex.tortatix.archive.upload.file.upload.FileUploaderFactory
import com.pelnenex.tortatix.archive.upload.file.urlcheck.FileUrlCheckerFactory
import com.pelnenex.tortatix.core.SendJsonContentBuilder
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.note.NoteInfoBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetail
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.utils.PalLog

class ArchiveUploadTask(context: Context, chatMsg : ChatMsg) : Runnable {
    var chatMsg : ChatMsg
    /**
     * Volatile because it is written on the worker thread or in callbacks and read by the manager
     * from other threads.
     */
    @Volatile
    var state = UploadState.UPLOAD_STATE_INIT

    var context : Context

    var callBack : ((ChatMsg,UploadState) -> Unit)? = null

    /**
     * Set by a successful check or upload. It stays null when there is no checker or uploader, or
     * when a reused task skips the checks.
     */
    var fileIds : List<String>? = null

    companion object {
        private val TAG = "ArchiveUploadTask"
    }

    init {
        this.context = context
        this.chatMsg = chatMsg
    }

    private fun checkUrl(){
        val urlChecker = FileUrlCheckerFactory.createChecker(context,chatMsg)
        // When no checker fits this message, the archive entry is sent without file ids.
        if(urlChecker == null){
            PalLog.d(TAG,"checkUrl:file checker is null>error!")
            uploadArchiveChatMsg()
        }else {
            urlChecker.check(this@ArchiveUploadTask::fileCheckSuccess,this@ArchiveUploadTask::fileCheckFailed,this@ArchiveUploadTask::fileCheckNotExist)
        }

    }

    /**
     * The manager calls this just before submitting the task, so that a concurrent request sees it
     * as running.
     */
    fun initTask(){
        this.state = UploadState.UPLOAD_STATE_UPLOADING
    }


    override fun run() {
        // Only notes whose owner code equals the current user's selfCode are gated here; notes
        // from anyone else go on.
        if(chatMsg.body.type == "note" && TextUtils.equals(NoteChatMsgBinder.getOwnerCode(chatMsg.body.appData),MemoryMgr.getInstance().selfCode)){
            val info = BizFactory.getBizImpl(NoteInfoBizImpl::class.java).query(chatMsg.id)
            // Only a stored note record with noteState 3 passes; a missing record or any other
            // state fails the task.
            if(info != null && info.noteState == 3){
                //go ahead
            }else {
                PalLog.e(TAG,"run:note not upload already!")
                info?.let { NoteUploaderManager.instance.commitNoteToUpload(it) }//通知笔记上传
                // This path does not call callBack, so the stored sendState stays unchanged and
                // the message remains pending for the manager's next pass.
                this.state = UploadState.UPLOAD_STATE_FAILED; return
            }
        }
        // The message was marked uploaded before, so the archive entry is sent again without
        // checking files. fileIds keeps whatever an earlier run of this same task object set.
        if(chatMsg.sendState == UploadState.UPLOAD_STATE_SUCCESS.state){
            PalLog.d(TAG,"run:already uploaded!")
            uploadArchiveChatMsg()
            return
        }
        checkUrl()
    }

    private fun fileCheckFailed(msg : String?){
        PalLog.d(TAG,"fileCheckFailed:msg="+msg)
        this.state = UploadState.UPLOAD_STATE_FAILED; callBack?.invoke(chatMsg,this.state)
    }

    /**
     * The checker reports that the files do not exist yet, so they are uploaded now instead of
     * failing.
     */
    private fun fileCheckNotExist(){
        PalLog.d(TAG,"fileCheckNotExist!!")
        uploadFile()
    }
    private fun fileCheckSuccess(fileId : List<String>){
        PalLog.d(TAG,"fileCheckSuccess:id="+fileId)
        this.fileIds = fileId
        uploadArchiveChatMsg()
    }

    private fun fileUploadFailed(msg : String?){
        PalLog.d(TAG,"fileUploadFailed:msg="+msg)
        this.state = UploadState.UPLOAD_STATE_FAILED; callBack?.invoke(chatMsg,this.state)
    }
    private fun fileUploadNotExist(){
        // The uploader's not-exist result ends the task as failed, with no further attempt during
        // this run.
        PalLog.e(TAG,"fileUploadNotExist!! but give up it!")
        this.state = UploadState.UPLOAD_STATE_FAILED; callBack?.invoke(chatMsg,this.state)
    }

    private fun fileUploadSuccess(fileId : List<String>){
        PalLog.d(TAG,"fileUploadSuccess:id="+fileId)
        this.fileIds = fileId
        uploadArchiveChatMsg()
    }

    private fun uploadArchiveChatMsg(){
        val archiveDetail = ArchiveDetail()
        // The numeric time is sent as a string, for example 1500 becomes "1500".
        archiveDetail.ctime = ""+chatMsg.time
        archiveDetail.msg_id = chatMsg.id
        archiveDetail.data = SendJsonContentBuilder.commonBuildContent(chatMsg)
        // A null fileIds sends file_ids as null.
        archiveDetail.file_ids = fileIds?.toTypedArray()
        ArchiveRequest.addArchive(archiveDetail,object : BusinessCallback<BaseEntity<Any>>(context,false,true){
            override fun onSuccess(baseEntity: BaseEntity<Any>) {
                super.onSuccess(baseEntity)
                // Both outcomes of the request set state before invoking callBack, so the
                // manager's save reads the final value.
                this@ArchiveUploadTask.state = UploadState.UPLOAD_STATE_SUCCESS; callBack?.invoke(chatMsg,this@ArchiveUploadTask.state)
            }

            override fun onFail() {
                super.onFail()
                this@ArchiveUploadTask.state = UploadState.UPLOAD_STATE_FAILED; callBack?.invoke(chatMsg,this@ArchiveUploadTask.state)
            }
        })
    }

    private fun uploadFile(){
        val uploader = FileUploaderFactory.createUploader(context,chatMsg)
        // When no uploader fits this message, the archive entry is still sent, without file ids.
        if(uploader == null)
        {
            PalLog.d(TAG,"uploadFile:fileUploader is null>error!")
            uploadArchiveChatMsg()
        }else {
            uploader.upload(this@ArchiveUploadTask::fileUploadSuccess,this@ArchiveUploadTask::fileUploadFailed,this@ArchiveUploadTask::fileUploadNotExist)
        }
    }

}
