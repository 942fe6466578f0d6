/*
 * Uploads a note attachment and reports its state to a JavaScript callback in the WebView that
 * shows the note. upload checks its inputs and answers at once for attachments that already carry
 * an id and a URL. Otherwise it runs the uploader on a background executor. Each outcome goes
 * through callToWeb as state 1 (in progress), 2 (success) or 3 (failed).
 */
package com.pelnenex.tortatix.activity.archive.note

import android.webkit.WebView

import com.pelnenex.tortatix.activity.archive.note.upload.NoteAttachUploaderManager
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

class NoteAttachUploaderWrapperForUI(var noteId: String, var webView: WebView) {

    companion object {
        private const val TAG = "NoteAttachUploaderWrapperForUI"
        const val UPLOAD_STATE_ING = 1
        const val UPLOAD_STATE_SUCCESS = 2
        const val UPLOAD_STATE_FAILED = 3
    }

    private fun callToWeb(path: String, state: Int, progressCount: Long, total: Long, callbackFun: String) {
        // Posted to the WebView so evaluateJavascript runs on its thread, even when called from
        // the background task. For example, path "/a.jpg", state 1, 512 of 1024 and function onUp
        // become onUp('/a.jpg',1,512,1024).
        webView.post {
            webView.evaluateJavascript("javascript:" + callbackFun + "('" + path + "',$state,$progressCount,$total)") {

            }
        }

    }

    fun upload(path: String?, callbackFun: String, attach: NoteInfo.Attach?) {
        if (attach == null || path.isNullOrEmpty()) {
            PalLog.e(TAG, "upload:params error!")
            // The web side still receives a failure, with an empty path when path is null.
            callToWeb(path ?: "", UPLOAD_STATE_FAILED, 0, 0, callbackFun)
            return
        }

        if (!attach.attachUrl.isNullOrEmpty() && !attach.attachId.isNullOrEmpty()) {
            PalLog.d(TAG, "upload: upload already!")
            callToWeb(path, UPLOAD_STATE_SUCCESS, 0, 0, callbackFun)
        } else {
            Task.call({
                PalLog.d(TAG, "loadDraft: entry!")
                val uploader = NoteAttachUploaderManager.instance.obtainUploader(noteId, attach)
                uploader.upload({ attach1 ->
                    PalLog.d(TAG, "upload: success!")
                    // The result is copied onto the caller's attach object, so a later upload call
                    // with it finds the id and URL and skips the upload.
                    attach.attachId = attach1.attachId
                    attach.attachUrl = attach1.attachUrl
                    attach.bindToNote = attach1.bindToNote

                    callToWeb(path, UPLOAD_STATE_SUCCESS, 0, 0, callbackFun)
                }, {
                    PalLog.d(TAG, "upload: failed!")
                    callToWeb(path, UPLOAD_STATE_FAILED, 0, 0, callbackFun)
                }, { total, finished ->
                    PalLog.d(TAG, "upload: progress! total=$total finished=$finished")
                    // Progress arguments are passed as finished then total, matching the script's
                    // progressCount and total order.
                    callToWeb(path, UPLOAD_STATE_ING, finished, total, callbackFun)
                })
                null
            }, Task.BACKGROUND_EXECUTOR)
        }
    }
}
