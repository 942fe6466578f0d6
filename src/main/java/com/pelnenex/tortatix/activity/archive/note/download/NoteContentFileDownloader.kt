/*
 * Downloads a note's content file and then, unless updateDb is false, saves the note and refreshes
 * its full-text search entry before reporting back. BasicFileDownloader fetches contentFileUrl to
 * the path from NoteFileManager, and the returned path is written into contentFilePath. The
 * database work runs on the bolts background executor, and success or failed is then called on the
 * UI thread. A download failure calls failed directly, on whichever thread the downloader reports
 * from.
 */
package com.pelnenex.tortatix.activity.archive.note.download

import com.pelnenex.tortatix.activity.archive.note.NoteFileManager
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.note.NoteInfoBizImpl
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.database.fts.biz.impl.FtsNoteInfoBizImpl
import com.pelnenex.tortatix.database.fts.entity.FtsNoteInfo
import com.pelnenex.tortatix.loader.FileReaderUtils

import bolts.Task

class NoteContentFileDownloader(var  noteInfo: NoteInfo, var updateDb:Boolean = true) {

    
    companion object{
        const val TAG = "NoteContentFileDownloader"
    }
    
    fun download(success: ()->Unit, failed:()->Unit){
        val localPath =
            NoteFileManager.generalNoteContentFilePath(noteInfo.noteId)
        val downloader = BasicFileDownloader(noteInfo.noteId, noteInfo.contentFileUrl, localPath)
        downloader.download(
            { filePath ->
                noteInfo.contentFilePath = filePath
                //更新很多字段，主要是更新文件的路径
                Task.call({
                    // 更新数据库，FTS数据库也会随着更新
                    if(updateDb){
                        val noteInfoBiz = BizFactory.getBizImpl<NoteInfoBizImpl>(NoteInfoBizImpl::class.java)
                        noteInfoBiz.saveOrUpdate(noteInfo!!)

                        // 需要更新FTS数据库
                        val contentStr = FileReaderUtils.getJsonFromFileSync(localPath, "UTF-8")
                        var ftsNoteInfo = FtsNoteInfo.createFtsNoteInfo(noteInfo!!, contentStr!!)
                        // Only the FTS write is guarded, so its failure is printed and the note
                        // still counts as downloaded.
                        try {
                            BizFactory.getBizImpl(FtsNoteInfoBizImpl::class.java).insertOrUpDate(ftsNoteInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    null

                }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
                    if (task.isFaulted || task.isCancelled) {
                        failed.invoke()
                    } else {
                        success.invoke()
                    }
                    null
                }, Task.UI_THREAD_EXECUTOR)

            }, {
                // ===========下载失败
                failed.invoke()

            })
    }
    
}
