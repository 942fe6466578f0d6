/*
 * Backs a note editor page that shows its content in a web view, for three cases: a new note, a
 * note built from a chat message, and an existing note. CreateNotePresenter picks the case from
 * actionType and noteId in initData and loads content from a local draft, the database, the
 * network or a message transfer. Every load ends in setContentToEditor, which starts the editor
 * once. Picked images are copied and registered in newAttachMap off the UI thread, and JS
 * callbacks then upload, download or delete them by relate id. Saving writes an HTML file, updates
 * the database, search index and archive message list, then hands the note to the uploader.
 */
package com.pelnenex.tortatix.activity.archive.note

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import com.photoselector.model.LocalMedia
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.ShowHeadImageActivity
import com.pelnenex.tortatix.activity.archive.note.download.NoteAttachDownloadWrapperForUI
import com.pelnenex.tortatix.activity.archive.note.download.NoteContentFileDownloader
import com.pelnenex.tortatix.activity.archive.note.msg2note.MsgTransferToNotePresenter
import com.pelnenex.tortatix.activity.archive.note.upload.NoteUploaderManager
import com.pelnenex.tortatix.archive.upload.UploadState
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl
import com.pelnenex.tortatix.database.biz.impl.note.NoteInfoBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.database.fts.biz.impl.FtsNoteInfoBizImpl
import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo
import com.pelnenex.tortatix.eventbus.EBArchiveReceive
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.loader.FileReaderUtils
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.note.NoteRepository
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.FileWRUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import app.todo.TodoRepository
import bolts.Task
import de.greenrobot.event.EventBus

import java.io.File
import java.util.concurrent.Executor

/**
 * Implements the transfer view callbacks so MsgTransferToNotePresenter can push a message's text,
 * images and note data into this editor.
 */
class CreateNotePresenter(cateView: CreateNoteView) : BasePresenter<CreateNotePresenter.CreateNoteView>(cateView), MsgTransferToNotePresenter.MsgTransferToNoteView {
    //------------传递的数据----------/
    var actionType = 1 //请求类型
    /**
     * Must be set before initData for any actionType other than 1 or 3, because queryLocalNoteInfo
     * and getDetailInfoFromNet dereference it with !!. Image copies fall back to the "draft"
     * folder while it is null.
     */
    var noteId: String? = null //笔记ID
    var transferMsg: String? = null //传递的消息
    /**
     * Set by onContentChange, attachment deletion and the transfer callbacks. Together with
     * contentChangeRecordBySelf it decides whether cancelEdit warns and whether a save does
     * anything.
     */
    var contentChange = false //内容是否改变

    //-------------内部使用-------------/
    private var oldData: String? = "" //传入的旧数据(或未修改前的数据)
    /**
     * Set per load path: true for new and transferred notes, from canEditNote for stored or
     * fetched notes, and false on load failures. When false, cancelEdit skips its warning and
     * saveContentAndUpload only closes the page.
     */
    var editable = false //是否可以编辑
    /**
     * Ensures initEditorAndContent is called only once; later loads, such as after a download, go
     * through setContent instead.
     */
    private var initAlready = false //是否初始化完成

    /**
     * Set when this presenter inserts an image, deletes an attachment or applies transferred
     * content, so those edits count as changes even without an editor change event.
     */
    var contentChangeRecordBySelf = false //是否自己修改过
    /**
     * Created lazily with createDraftNoteInfo by upload, save and draft loading when still null.
     * It is read and replaced from both background tasks and UI callbacks.
     */
    var noteInfo: NoteInfo? = null //当前笔记
    var noteVisible //笔记是否可见(当状态为不可编辑时)
            = true
    /**
     * Executor on which wrapperSelectImgInAsync runs image copying and compression.
     */
    var notePicExecutor: Executor? = ExecutorFactory.getExecutor(Tag, 1)
    /**
     * Stops onJsInitEditorFinished from starting the message transfer a second time if the editor
     * reports ready again.
     */
    var transferCalled: Boolean = false

    //------------待Js触发的数据----------/
    var newAttachMap: MutableMap<String, NoteInfo.Attach> = LinkedHashMap() //新加入的笔记附件
    /**
     * True only after initData takes the new-note path; it is cleared for transfers, for existing
     * notes and once saveContentAndUpload passes its change check.
     */
    var needSaveDraft: Boolean = false

    /**
     * Set for new notes and consumed once by onJsInitEditorFinished.
     */
    var needRequestFocus: Boolean = false

    /**
     * Counts only image items, so the loading indicator shows when at least two are images. For
     * example, two images and one video show it, but one image alone does not. All images are then
     * processed one after another in a single task, and non-images are skipped.
     */
    fun selectImgList(imgList: List<LocalMedia>) {
        var count = 0
        for (localMedium in imgList) {
            if (localMedium.ofImage()) {
                count++
            }
        }
        if (count > 1) {
            mView?.showLoading(true)
        }

        wrapperSelectImgInAsync({
            for (localMedium in imgList) {
                val imagePath = localMedium.imagePathCheckEditPath
                if (localMedium.ofImage()) onSelectOneImg(
                    imagePath!!,
                    localMedium.isOriginalChecked
                )
            }
        }, { mView?.showLoading(false) })
    }

    /**
     * Runs on the calling thread and does blocking file work, so callers invoke it from
     * wrapperSelectImgInAsync. The file is copied into the note's own folder before compression,
     * so the picked source file is never changed. The attachment is registered before the image is
     * inserted, so a JS upload or click for the new relate id finds it in newAttachMap.
     */
    fun onSelectOneImg(imgPath: String, isOriginal: Boolean) {
        val bindNoteId = this.noteId ?: "draft"
        //先复制一份
        var copiedFile = NoteFileManager.copyFileToInnerPath(bindNoteId, imgPath)

        //如果不是原图，则进行压缩
        copiedFile = NoteFileManager.compressNoteImg(copiedFile.absolutePath, isOriginal, true)

        //1.生成relateId
        val relateId: String = NoteInfo.createAttachRelateId()

        //2.保存到附件
        addAttachment(relateId, copiedFile.getAbsolutePath())

        //3.更新视图
        val finalCopiedFile = copiedFile
        // The view call is posted to HandlerManager's handler instead of being made on the picture
        // executor where this method runs.
        HandlerManager.getHandler().post(Runnable {
            // Marks the insert as a real change, so cancelEdit and the save methods do not treat
            // the note as unchanged.
            this.contentChangeRecordBySelf = true

            mView?.insertImage(relateId, "file://" + finalCopiedFile.absolutePath)
        })
    }

    /**
     * Unlike the path overload, this overload wraps itself in the async helper, so callers can
     * invoke it directly. Because no completion action is passed, it never hides a loading
     * indicator.
     */
    fun onSelectOneImg(imgUri: Uri, isOriginal: Boolean) {
        wrapperSelectImgInAsync({
            val bindNoteId = this.noteId ?: "draft"

            //先复制一份
            var copiedFile = NoteFileManager.copyFileUriToInnerPath(bindNoteId, imgUri)

            //如果不是原图，则进行压缩
            copiedFile = NoteFileManager.compressNoteImg(copiedFile.absolutePath, isOriginal, true)

            //1.生成relateId
            val relateId: String = NoteInfo.createAttachRelateId()

            //2.保存到附件
            addAttachment(relateId, copiedFile.getAbsolutePath())

            //3.更新视图
            val finalCopiedFile = copiedFile
            HandlerManager.getHandler().post(Runnable {
                this.contentChangeRecordBySelf = true

                mView?.insertImage(relateId, "file://" + finalCopiedFile.absolutePath)
            })
        }, null)
    }

    /**
     * 使用异步方式，因为图片复制、压缩等是一个耗时操作
     *
     * @param task           处理图片的任务
     * @param completeAction 结束后的动作
     */
    private fun wrapperSelectImgInAsync(task: () -> Unit, completeAction: (() -> Unit)?) {
        // Bolts runs the continuation after the task completes, whether it finished or faulted.
        // Any exception from the task is therefore dropped here, and only the completion action
        // runs.
        Task.call({ task.invoke() }, notePicExecutor).continueWith({ _ ->
            if (completeAction != null) completeAction.invoke()
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * New attachments start with bindToNote false and only a local path. Adding a second
     * attachment with the same relate id replaces the first one in the map.
     */
    private fun addAttachment(relateId: String, localPath: String) {
        val attach = NoteInfo.Attach()
        attach.local_relate_id = relateId
        attach.attachLocalPath = localPath
        attach.bindToNote = false

        newAttachMap.put(relateId, attach)
    }

    /**
     * The id is looked up in both places because it may belong to a new attachment or to one
     * already stored on the note. Only the new one has its file removed here; stored ones are left
     * to noteInfo.deleteAttach.
     */
    fun onDeleteAttachment(webView: WebView, relateId: String) {
        contentChange = true
        contentChangeRecordBySelf = true

        val deletedAttach: NoteInfo.Attach?

        //在【新】添加的附件中,就删除
        deletedAttach = newAttachMap.remove(relateId)
        if (deletedAttach != null) {
            deletedAttach.deleteAttachFile()
        }
        if (noteInfo != null) {
            noteInfo!!.deleteAttach(relateId)
        }
    }

    /**
     * The count comes from NoteInfo.getCanSelectPicCount, which is given the new attachment ids
     * and the current note.
     */
    val canSelectPicCount: Int
        /**
         * 根据选择图片的数量，进行处理
         *
         * @return 可选择图片的数量
         */
        get() {
            return NoteInfo.getCanSelectPicCount(newAttachMap.keys, noteInfo)
        }

    /**
     * Creates a draft note first so the uploader wrapper has a note id to bind to. The wrapper is
     * created once and reused, keeping the first note id and web view it was given. Only
     * newAttachMap is searched, so the attachment passed may be null.
     */
    fun onUpload(view: WebView, relateId: String, callbackFun: String) {
        if (noteInfo == null) {
            noteInfo = NoteInfo.createDraftNoteInfo()
        }
        if (attachUploaderWrapper == null) {
            attachUploaderWrapper = NoteAttachUploaderWrapperForUI(noteInfo!!.noteId, view)
        }

        //查找待上传的Attach
        val attach = newAttachMap[relateId]

        attachUploaderWrapper!!.upload(relateId, callbackFun, attach)
    }

    var attachUploaderWrapper: NoteAttachUploaderWrapperForUI? = null
    var attachDownloadWrapper: NoteAttachDownloadWrapperForUI? = null

    /**
     * Requires noteInfo to be set on the first call, because the wrapper is built from
     * noteInfo!!.noteId. The lookup checks new attachments first, then the stored note's.
     */
    fun onDownload(view: WebView, relateId: String, callbackFun: String) {
        if (attachDownloadWrapper == null) {
            attachDownloadWrapper = NoteAttachDownloadWrapperForUI(noteInfo!!.noteId, view)
        }

        //查找待下载的Attach
        var attach: NoteInfo.Attach? = newAttachMap[relateId]
        if (attach == null) {
            attach = noteInfo?.findAttach(relateId)
        }
        attachDownloadWrapper!!.download(relateId, callbackFun, attach)
    }

    /**
     * The image opens only when the attachment has a local path whose file exists. A missing file
     * is only logged, and an unknown relate id does nothing.
     */
    fun clickImg(relateId: String, view: View) {
        //1. 查找在附件中的Attach
        var attach: NoteInfo.Attach? = newAttachMap[relateId]
        //2. 查看在stored中的Attach
        if (attach == null) {
            attach = noteInfo?.findAttach(relateId)
        }

        if (attach != null) {
            //优先本地文件是否存在
            if (!TextUtils.isEmpty(attach.attachLocalPath) && File(attach.attachLocalPath!!).exists()) {
                ShowHeadImageActivity.gotoShowHeadImageActivity(
                    mView.getActivityContext(), attach.attachLocalPath, view, true
                )
            } else {
                PalLog.d(Tag, "clickImg: image not found! id=$relateId")
            }
        }
    }

    private fun checkAndUpdateAttachment(info: NoteInfo, msg: ChatMsg) {
        info.checkAndUpdateAttachment(msg)
    }

    /**
     * 保存内容到本地
     */
    private fun saveContentToLocal(
        content: String, isDraft: Boolean, noteInfo: NoteInfo
    ): NoteInfo? {
        PalLog.d(Tag, "saveContentToLocal: entry!")
        //1.保存为HTML文件，或更新HTML文件
        val noteFileName: String?
        if (!TextUtils.isEmpty(noteInfo.contentFilePath)) {
            noteFileName = noteInfo.contentFilePath
        } else {
            noteFileName = NoteFileManager.generalNoteContentFilePath(noteInfo.noteId)
        }
        try {
            //先删掉再替换
            FileUtils.deleteFileByPath(noteInfo.contentFilePath)

            FileWRUtil.writeString(noteFileName, content)
            noteInfo.contentFilePath = noteFileName
            PalLog.d(Tag, "saveContentToLocal: filePath=$noteFileName")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


        //2.更新至数据库
        var noteState: Int = noteInfo.noteState //笔记状态
        // For example, state 0 saved with isDraft false becomes 1, and state 0 saved as a draft
        // stays 0. State 3 becomes 2 either way, and any other state is kept.
        when (noteState) {
            0 -> if (!isDraft) noteState = 1

            3 -> noteState = 2
        }
        noteInfo.noteState = noteState

        saveNoteInfoToDb(noteInfo)

        //3.更新至搜索
        if (noteState != 0) {
            val newFtsNoteInfo = FtsNoteInfo.createFtsNoteInfo(noteInfo, content)

            //保存或更新搜索数据
            try {
                // A failed search-index update is only printed, so the archive message is still
                // updated after it.
                val ftsNoteInfoBiz = BizFactory.getBizImpl(
                    FtsNoteInfoBizImpl::class.java
                )
                ftsNoteInfoBiz.insertOrUpDate(newFtsNoteInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            //4.更新至消息列表
            val archiveBiz = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
            // When no archive message exists for this note, a new one is built (event type 1).
            // Otherwise the existing one gets a new time, a new preview and refreshed attachments
            // (event type 2).
            var chatMsg = archiveBiz.queryArchiveMsg(noteInfo.noteId)

            // The preview is cut from the content held by the new search entry, not from the raw
            // string passed to this method.
            val realContent = newFtsNoteInfo.content

            val nowServerTime = System.currentTimeMillis()

            //数据库不存在这条消息
            var checkMsgType = 1

            var previewStr = realContent
            if (realContent.length > 100) {
                // The range 0 until 100 excludes its end, so a body longer than 100 characters gets a
                // 100-character preview. A 250-character body gives characters 0 through 99.
                previewStr = realContent.substring(0 until 100)
            }
            if (chatMsg == null) {
                chatMsg = ChatMsgBuilder.buildNoteChatMsg(
                    null, null, null, null,
                    null, previewStr, noteInfo
                )
            } else {
                checkMsgType = 2

                //更新服务器时间
                chatMsg.setTime(DateUtil.getServerTimeval(nowServerTime))
                //更新预览内容
                chatMsg.body.content = previewStr

                //更新Attachment
                checkAndUpdateAttachment(noteInfo, chatMsg)
            }

            // Both branches key the archive message by noteId and mark it as uploading before it
            // is saved.
            chatMsg.setId(noteInfo.noteId)
            chatMsg.sendState = UploadState.UPLOAD_STATE_UPLOADING.state

            //保存到归档
            archiveBiz.saveorUpdateArchiveMsg(chatMsg)

            //通知UI更新了！
            EventBus.getDefault().post(EBArchiveReceive(chatMsg, checkMsgType))
        }

        return noteInfo
    }

    /**
     * convertAndGetAttachListString runs before saveOrUpdate, so anything it sets on noteInfo is
     * included in the save. Its return value is not used.
     */
    private fun saveNoteInfoToDb(noteInfo: NoteInfo) {
        //转换附件列表
        noteInfo.convertAndGetAttachListString()

        //保存或更新笔记
        val noteInfoBiz = BizFactory.getBizImpl(NoteInfoBizImpl::class.java)
        noteInfoBiz.saveOrUpdate(noteInfo)
    }

    /**
     * Returns false when the confirm dialog is shown; the page then closes only if the user
     * confirms. Returns true after closing at once, which happens when nothing changed or the note
     * is read-only.
     */
    fun cancelEdit(): Boolean {
        if (isDataActuallyChange("") && editable) {
            TodoRepository.showConfirmDialog(mView.getActivityContext(),
                R.string.note_edit_warning,
                { mView?.finishPage() },
                { })

            return false
        }

        PalLog.d(Tag, "cancelEdit:data no change or can not edit=" + editable)


        mView?.finishPage()
        return true
    }

    /**
     * Does nothing when neither change flag is set. Otherwise it appends the new attachments to
     * the note and saves with isDraft true on a background thread. It then reports success on the
     * UI thread from whether saveContentToLocal returned a note.
     */
    fun saveDraft(content: String) {
        PalLog.d(Tag, "saveDraft! content=$content")

        if (!this.isDataActuallyChange(content)) {
            PalLog.d(Tag, "saveDraft:data no change")

            return //nothing change
        }

        if (noteInfo == null) {
            noteInfo = NoteInfo.createDraftNoteInfo()
        }
        noteInfo!!.appendAttachList(ArrayList(newAttachMap.values))

        Task.call(
            {
                saveContentToLocal(content, true, noteInfo!!)
            }, Task.BACKGROUND_EXECUTOR
        ).continueWith(
            { task ->
                mView?.saveDraftSuccess(task.getResult() != null)
                null
            }, Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * Checks run in a fixed order: nothing changed closes the page, then needSaveDraft is cleared,
     * then a read-only note closes the page. Only an editable, changed note is saved with isDraft
     * false and passed to NoteUploaderManager after the save succeeds.
     */
    fun saveContentAndUpload(content: String, firstImgId: String?) {
        if (!this.isDataActuallyChange(content)) {
            PalLog.d(Tag, "saveContentAndUpload:data no change")

            mView?.finishPage()
            return //nothing change
        }

        //不保存草稿
        needSaveDraft = false

        PalLog.d(Tag, "saveContentAndUpload: $content firstImgId=$firstImgId")

        if (!editable) {
            PalLog.w(Tag, "saveContentAndUpload: editable = false")

            mView?.finishPage()
            return
        }

        mView?.showLoading(true)

        if (noteInfo == null) {
            noteInfo = NoteInfo.createDraftNoteInfo()
        }
        //绑定新的附件
        noteInfo!!.appendAttachList(ArrayList(newAttachMap.values))

        //设置第一张图片
        if (firstImgId != null) noteInfo!!.firstImgId =
            firstImgId
        else noteInfo!!.firstImgId = ""

        //更新本地笔记数据，网络上传
        Task.call({
            PalLog.d(Tag, "saveContentAndUpload: entry 111!")

            saveContentToLocal(content, false, noteInfo!!)
        }, Task.BACKGROUND_EXECUTOR)
            .continueWith({ task ->
                val savedNoteInfo = task.getResult()
                mView?.showLoading(false)
                if (savedNoteInfo != null) {
                    //保存成功，则进行上传
                    mView?.saveSuccess(true)

                    //提交到上传器上传
                    NoteUploaderManager.instance.commitNoteToUpload(savedNoteInfo)
                } else {
                    mView?.saveSuccess(false)
                }
                null
            }, Task.UI_THREAD_EXECUTOR
            )
    }


    /**
     * The success callback reads this.noteInfo when it runs, so it loads whatever contentFilePath
     * the note holds at that point. On failure it only hides loading and shows a toast; the editor
     * is left as it was.
     */
    private fun downloadNoteContentFile() {
        val downloader = NoteContentFileDownloader(noteInfo!!)
        downloader.download({
            //下载成功，本地获取
            loadDataFromLocal(this.noteInfo!!.contentFilePath, { content ->
                setContentToEditor(this.editable, content)

                mView?.showLoading(false)
            })
        }, {
            //下载失败
            mView?.showLoading(false)
            CommonToast.showToast(R.string.msg_load_fail)
        })
    }

    /**
     * 是否数据真的有变化
     */
    private fun isDataActuallyChange(content: String?): Boolean {
        return contentChange or contentChangeRecordBySelf
    }


    /**
     * 加载数据
     *
     */
    fun initData() {
        //新建笔记
        if (actionType == 1) {
            needSaveDraft = true

            //编辑状态
            editable = true
            needRequestFocus = true

            //加载草稿
            loadDraft()
            return
        }

        //从消息中新建笔记
        if (actionType == 3) {
            PalLog.d(Tag, "initData: transfer msg entry!")

            //先不保存草稿，等转换消息完成后，再保存草稿
            needSaveDraft = false
            mView?.showLoading(true)

            //编辑状态
            editable = true
            // Starts the editor empty; the transfer itself waits for onJsInitEditorFinished.
            setContentToEditor(editable, "")
            return
        }


        needSaveDraft = false
        mView?.showLoading(true)

        //从列表中查看已有笔记，先拿本地
        val task = Task.call(
            {
                //本地找找看有无数据
                queryLocalNoteInfo()
            }, Task.BACKGROUND_EXECUTOR
        )
        task.continueWith({ completedTask ->
            val result = completedTask.getResult()
            // A share state is shown only for editable notes. For example, a stored note with
            // shareState 2 that canEditNote rejects shows 0, and a missing local note also shows
            // 0.
            mView?.showShareState(if (editable) result?.shareState ?: 0 else 0)

            if (noteInfo != null) {
                // Only a local note in state 1 is shown straight from disk, and it is made
                // editable. Notes in any other state, or with no local record, are fetched from
                // the network.
                if (noteInfo!!.noteState == 1) {
                    //直接显示本地笔记
                    this.editable = true
                    mView?.showNoteViewable(true, "")

                    loadDataFromLocal(noteInfo!!.contentFilePath, { content ->
                        setContentToEditor(this.editable, content)

                        mView?.showLoading(false)
                    })
                    return@continueWith null
                }
            }

            //本地找不到想要的数据，从网络获取
            getDetailInfoFromNet()
            null
        }, Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * Assigns the noteInfo field and editable as side effects, then returns the same note. Its
     * attachment string is parsed into objects so later lookups by relate id work.
     */
    private fun queryLocalNoteInfo(): NoteInfo? {
        PalLog.d(Tag, "initData: entry!")
        //从本地中数据库获取
        val noteInfoBiz = BizFactory.getBizImpl(NoteInfoBizImpl::class.java)
        noteInfo = noteInfoBiz.query(noteId!!)

        if (noteInfo != null) {
            noteInfo!!.parseToAttachObjList()

            //设置编辑状态
            this.editable = noteInfo!!.canEditNote()
        }
        return noteInfo
    }

    /**
     * 从网络中获取笔记详细数据
     */
    private fun getDetailInfoFromNet() {
        // The success branch picks one of four cases on a background thread. No local note: take
        // the server note, set state 3 and download. Server updateTime greater than local: delete
        // the old file, merge, set state 3 and download. Local content file missing: set state 2
        // and download. Otherwise load the local file. For example, a server time of 2000 against
        // a local 1500 downloads, while 1500 against 2000 falls through to the file check.
        NoteRepository.getNoteInfo(noteId!!, { info ->
            if (info == null) {
                this@CreateNotePresenter.mView?.showLoading(false)
                return@getNoteInfo
            }
            //设置编辑状态
            this@CreateNotePresenter.editable = info.canEditNote()

            //显示笔记
            this@CreateNotePresenter.mView?.showNoteViewable(true)
            this@CreateNotePresenter.mView?.showShareState(if (this@CreateNotePresenter.editable) info.shareState else 0)

            Task.call({
                //本地无笔记内容数据--操作 下载 & 更新
                if (noteInfo == null) {
                    PalLog.w(Tag, "getDetailInfoFromNet:need download, when local is null 1!")

                    noteInfo = info
                    info.noteState = 3
                    saveNoteInfoToDb(noteInfo!!)

                    downloadNoteContentFile()
                    return@call null
                }

                //本地存在，检测时间是否最新
                val updateTime = info.updateTime

                //网络更新起点：时间不相等 & 网络上的笔记新
                if (updateTime > noteInfo!!.updateTime) {
                    PalLog.w(Tag, "getDetailInfoFromNet:need download, when local time is old! 2")

                    //删除本地旧笔记
                    FileUtils.deleteFileByPath(noteInfo!!.contentFilePath)

                    //融合为最新笔记
                    info.mergeOldNoteInfo(noteInfo)
                    noteInfo = info

                    //保存更新
                    info.noteState = 3
                    saveNoteInfoToDb(noteInfo!!)

                    //从网络下载最新
                    downloadNoteContentFile()
                    return@call null
                }

                //如果本地没有HTML文件存储，则需要从网络下载
                if (TextUtils.isEmpty(noteInfo!!.contentFilePath) || !File(noteInfo!!.contentFilePath).exists()) {
                    PalLog.w(Tag, "getDetailInfoFromNet:need download, when local has no content file! 3")

                    //删除本地旧文件
                    FileUtils.deleteFileByPath(noteInfo!!.contentFilePath)

                    noteInfo = info
                    info.noteState = 2
                    saveNoteInfoToDb(noteInfo!!)

                    //从网络下载
                    downloadNoteContentFile()
                    return@call null
                }

                //数据最新，直接显示
                PalLog.w(Tag, "getDetailInfoFromNet:no need to download! 4")

                //select html file，本地获取
                loadDataFromLocal(noteInfo!!.contentFilePath, { content ->
                    setContentToEditor(editable, content)
                    this@CreateNotePresenter.mView?.showLoading(false)
                })
                null
            }, Task.BACKGROUND_EXECUTOR)
        }, { _ ->
            //获取失败
            this@CreateNotePresenter.mView?.showLoading(false)

            //网络获取笔记失败了，直接从本地拿吧
            if (noteInfo == null) {
                this@CreateNotePresenter.editable = false
                mView?.showNoteViewable(true)

                setContentToEditor(this@CreateNotePresenter.editable, "")

                CommonToast.showToast(R.string.msg_load_fail)
            } else if (!TextUtils.isEmpty(noteInfo!!.contentFilePath)
                && File(noteInfo!!.contentFilePath).exists()
            ) {
                loadDataFromLocal(noteInfo!!.contentFilePath, { content ->
                    setContentToEditor(this@CreateNotePresenter.editable, content)

                    this@CreateNotePresenter.mView?.showLoading(false)
                })
            }
        }, {
            // The note-not-exist path closes the page 500 ms later, while the local record and
            // files are removed right away.
            mView?.showLoading(false)

            this@CreateNotePresenter.editable = false
            mView?.showNoteViewable(false, "")

            CommonToast.showToast(R.string.note_not_exist)

            //稍后关闭笔记
            HandlerManager.getHandler().postDelayed({ this@CreateNotePresenter.mView?.finishPage() }, 500)

            //删除在本地
            deleteLocalNote()
        }, {
            // This path marks the note as not viewable and deletes the local copy without a toast
            // or closing the page.
            mView?.showLoading(false)

            noteVisible = true
            this@CreateNotePresenter.editable = false
            mView?.showNoteViewable(false)

            //删除在本地
            deleteLocalNote()
        })
    }

    /**
     * Does nothing without a noteId. On success it updates the view and the in-memory note, then
     * saves the note in the background if one is loaded. On failure only a toast is shown and the
     * local state is kept.
     */
    fun changeShareState(shareState: Int) {
        if (noteId == null) return

        mView?.showLoading(true)
        NoteRepository.updateNoteShareStatus(noteId!!, shareState, {
            mView?.showShareState(shareState)
            mView?.showLoading(false)

            CommonToast.showToast(R.string.todo_operate_success)

            noteInfo?.shareState = shareState
            Task.call({
                if (noteInfo != null) saveNoteInfoToDb(
                    noteInfo!!
                )
                null
            }, Task.BACKGROUND_EXECUTOR)
        }, { _ ->
            mView?.showLoading(false)

            CommonToast.showToast(R.string.operate_failed)
        })
    }

    /**
     * Reads the file as UTF-8 and passes its text to the callback. The !! means a null result from
     * the reader throws instead of reaching the callback.
     */
    private fun loadDataFromLocal(contentFilePath: String?, callback: (String) -> Unit) {
        //开始加载html到webView
        FileReaderUtils.getJsonFromFile(contentFilePath,
            "UTF-8",
            { htmlContent -> callback.invoke(htmlContent!!) })
    }

    /**
     * 加载草稿
     */
    private fun loadDraft() {
        mView?.showLoading(true)
        Task.call({ //本地找找看有无草稿
            PalLog.d(Tag, "loadDraft: entry!")
            val noteInfoBiz = BizFactory.getBizImpl(NoteInfoBizImpl::class.java)

            val drafrts = noteInfoBiz.queryByNoteState(0)

            if (ListUtil.isListAvailable(drafrts)) {
                noteInfo = drafrts!!.get(0)
                noteInfo!!.parseToAttachObjList()
            } else {
                noteInfo = NoteInfo.createDraftNoteInfo()
            }
            PalLog.d(Tag, "loadDraft: draft size=" + ListUtil.listSize(drafrts))
            noteInfo
        }, Task.BACKGROUND_EXECUTOR).continueWith(
            { task ->
                val noteInfo1 = task.getResult()
                if (noteInfo1 != null && !TextUtils.isEmpty(noteInfo1.contentFilePath)) {
                    //select html file，本地获取
                    loadDataFromLocal(
                        noteInfo1.contentFilePath,
                        { content ->
                            setContentToEditor(editable, content)
                            mView?.showLoading(false)
                        }
                    )
                } else {
                    setContentToEditor(editable, "")
                    mView?.showLoading(false)
                }
                null
            }, Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * 设置笔记内容
     */
    private fun setContentToEditor(canEdit: Boolean, content: String?) {
        this.oldData = content

        if (!initAlready) {
            initAlready = true
            mView?.initEditorAndContent(canEdit, oldData)
        } else {
            mView?.setContent(oldData)
        }
    }

    /**
     * 笔记从本地中删除
     */
    private fun deleteLocalNote() {
        if (noteId != null) {
            Task.call(
                {
                    PalLog.d(Tag, "deleteLocalNote: entry 111!")
                    val noteInfoBiz = BizFactory.getBizImpl(
                        NoteInfoBizImpl::class.java
                    )
                    noteInfoBiz.delete(noteId)
                    null
                },
                Task.BACKGROUND_EXECUTOR
            )
        }
        if (noteInfo != null) {
            noteInfo!!.deleteAllFileInNote()
        }
    }

    /**
     * JS 初始化完成
     */
    fun onJsInitEditorFinished() {
        if (needRequestFocus) {
            needRequestFocus = false

            //获取焦点
            mView?.requestFocus()
        }

        if (transferCalled) return

        //从消息记录中创建笔记，稍微等一下再转换消息
        if (actionType == 3) {
            PalLog.d(Tag, "onJsInitEditorFinished: transfer msg entry!")
            transferCalled = true

            HandlerManager.getHandler().postDelayed({
                MsgTransferToNotePresenter(this@CreateNotePresenter).transferMsg(
                    transferMsg
                )
            }, 5)
        }
    }

    /**
     * Each transfer callback sets both change flags, so the transferred content counts as a change
     * when saving or cancelling.
     */
    override fun loadTransferNote(noteInfo: NoteInfo) {
        contentChange = true //获取新内容，之前有旧内容
        contentChangeRecordBySelf = true

        this.noteInfo = noteInfo
    }

    override fun setTransferContentFromNote(tmpNoteContent: String) {
        contentChange = true //获取新内容，之前有旧内容
        contentChangeRecordBySelf = true

        mView?.setContent(tmpNoteContent)
    }

    override fun insertTransferText(text: String) {
        contentChange = true
        contentChangeRecordBySelf = true

        mView?.insertContent(text)
    }

    /**
     * Passes true as isOriginal, the same flag the picker uses for its original-image choice, and
     * runs through the picture executor like picked images.
     */
    override fun insertTransferImg(localPath: String) {
        contentChange = true
        contentChangeRecordBySelf = true

        wrapperSelectImgInAsync(
            { onSelectOneImg(localPath, true) },
            null
        )
    }

    /**
     * Shows the note as not viewable and read-only when the message's note cannot be accessed.
     */
    override fun loadTransferNoPermission() {
        mView?.showLoading(false)

        noteVisible = true
        editable = false
        mView?.showNoteViewable(false)
    }

    override fun loadTransferSuccess() {
        mView?.showLoading(false)
    }

    /**
     * Starts an empty read-only editor and tells the user the note does not exist.
     */
    override fun loadTransferNotExist() {
        mView?.showLoading(false)

        editable = false
        mView?.showNoteViewable(true)

        setContentToEditor(editable, "")

        CommonToast.showToast(R.string.note_not_exist)
    }

    override fun loadTransferFailed() {
        mView?.showLoading(false)

        CommonToast.showToast(R.string.msg_load_fail)
    }

    /**
     * Called on editor edits. It blanks contentFileId on the current note, and the next save
     * writes that to the database along with the rest of the note.
     */
    fun onContentChange() {
        contentChange = true

        //清空内容文件ID
        if (noteInfo != null) noteInfo!!.contentFileId = ""
    }

    /**
     * View contract the presenter drives. The presenter calls it both from UI continuations and
     * from HandlerManager posts.
     */
    interface CreateNoteView : IBaseView {
        fun initEditorAndContent(editable: Boolean, content: String?)

        fun setContent(content: String?)

        fun insertContent(content: String?)

        fun insertImage(itemId: String?, imageUrl: String?)

        /**
         * 显示笔记是否可见、如果不可见可填写原因
         *
         * @param visible 是否可见
         * @param reason  原因
         */
        fun showNoteViewable(visible: Boolean, reason: String? = null)

        /**
         * 显示笔记分享状态
         *
         * @param shareStatus 分享状态
         */
        fun showShareState(shareStatus: Int)

        /**
         * 显示加载
         */
        fun showLoading(show: Boolean)

        fun requestFocus()

        fun saveDraftSuccess(success: Boolean)

        fun saveSuccess(success: Boolean)

        fun deleteFinished(success: Boolean)

        fun finishPage()

        fun getActivityContext(): Activity
    }

    companion object {
        /**
         * Used as the log tag and as the key for the picture executor.
         */
        const val Tag: String = "CreateNotePresenter"

        private const val DRAFT_PATH = "draft"
    }
}
