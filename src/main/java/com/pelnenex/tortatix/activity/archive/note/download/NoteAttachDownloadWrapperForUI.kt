/*
 * Bridges a note attachment download to the editor page, reporting the result by calling a named
 * JavaScript function in the WebView. download checks its inputs and returns early when the
 * attachment already has an existing local file. Otherwise it downloads the attachment URL through
 * BasicFileDownloader to a path from NoteFileManager. Each outcome ends in callToWeb with status 2
 * for success or 3 for failure, and on success the new path is stored on the Attach object.
 */
package com.pelnenex.tortatix.activity.archive.note.download

import android.webkit.WebView

import com.pelnenex.tortatix.activity.archive.note.NoteFileManager
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.PalLog

import java.io.File

class NoteAttachDownloadWrapperForUI(var noteId:String, var webView: WebView) {

    companion object{
        private  const val TAG = "NoteAttachDownloadWrapperForUI"
    }

    // 转义后可安全放入单引号包裹的JS字符串
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    private fun callToWeb(
        relateId: String,
        status: Int, // 2下载成功 3下载失败
        loaded: Long,
        total: Long,
        callbackFun: String,
        filePath: String
    ) {

        // evaluateJavascript must run on the UI thread, and the download callbacks are not
        // guaranteed to arrive there, so the call is posted.
        webView.post {
            webView.evaluateJavascript(
                (
                        "javascript:$callbackFun" +
                                "('${escapeJs(relateId)}',$status,$loaded,$total,'${escapeJs(filePath)}')"
                        ),
                { value: String? ->
                }
            )
        }
    }


    /**
     * s is the relate id the page uses to match replies; loaded and total are 0 in every call made
     * here.
     */
    fun download(s: String?, callbackFun:String, attach: NoteInfo.Attach?) {
        if(s ==null || s.isEmpty() || null==attach){
            PalLog.e(TAG,"download:params error!")
            // A reply still goes out on bad input, with an empty id if s was null, so the page
            // gets a failure result even here.
            callToWeb(s?:"",3,0,0,callbackFun, "")
            return
        }
        if(attach!!.attachLocalPath !=null && attach!!.attachLocalPath.isNotEmpty() && File(attach!!.attachLocalPath).exists()){
            // 已经下载好的
            callToWeb(s,2,0,0,callbackFun, attach!!.attachLocalPath)
            PalLog.d(TAG,"download:file exist!")
            return
        }
        val filePath =
            NoteFileManager.generalNoteAttachFilePath(noteId, attach!!.attachUrl).absolutePath
        val fileUrl = attach!!.attachUrl

        val downloader = BasicFileDownloader(s,fileUrl,filePath)


        val  success:(String)->Unit ={
            var filePath = it
            PalLog.d(TAG,"download:success!relateId=$s filePath=$filePath")
            attach!!.attachLocalPath = filePath
            callToWeb(s,2,0,0,callbackFun, it)
        }
        val failed :()->Unit = {
            PalLog.d(TAG,"callToWeb: failed! relateId=$s ")
            callToWeb(s,3,0,0,callbackFun, "")
        }

        downloader.download(success,failed)

    }

}
