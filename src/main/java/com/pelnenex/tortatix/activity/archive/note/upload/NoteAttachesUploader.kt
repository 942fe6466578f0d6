/*
 * Uploads a note's attachments one after another and writes each upload's resulting id, url and
 * bind flag back onto the caller's Attach objects. upload builds a queue of per-attachment
 * uploaders from NoteAttachUploaderManager and leaves out attachments that already have an id and
 * a url and are bound to the note. uploadByLoop then takes the head of the queue and calls itself
 * again from each success callback. The success callback fires once the queue is empty, and the
 * first failure stops the chain and reports its message.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo.Attach
import com.pelnenex.tortatix.utils.PalLog

internal class NoteAttachesUploader(var noteId: String, var attachList: List<Attach>?) {
    lateinit var success: () -> Unit
    lateinit var failed: (String) -> Unit
    var noteAttachUploaderList: MutableList<NoteAttachUploader> = mutableListOf()
    var noteAttMap = HashMap<String, Attach>()

    fun upload(success: () -> Unit, failed: (String) -> Unit) {
        val tempAttachList = attachList
        if (tempAttachList.isNullOrEmpty()) {
            PalLog.d(TAG, "upload:no attach in this note!")
            success()
            return
        }

        this.success = success
        this.failed = failed

        //construct uploader list
        for (att in tempAttachList!!) {
            // Every attachment is indexed by local_relate_id, skipped ones included, so upload
            // results can be matched back to the original objects.
            noteAttMap[att.local_relate_id] = att
            if (!att.attachId.isNullOrEmpty()
                    && !att.attachUrl.isNullOrEmpty()
                    && att.bindToNote) {
                PalLog.d(TAG, "upload:no need to upload it! id=${att.attachId}")
                continue
            }
            noteAttachUploaderList.add(NoteAttachUploaderManager.instance.obtainUploader(noteId, att))
        }

        //upload one by one
        uploadByLoop()
    }

    private fun uploadByLoop() {
        if (noteAttachUploaderList.isEmpty()) {
            PalLog.d(TAG, "uploadByLoop:no uploader left ->success!")
            this.success()
            return
        }

        val uploader = noteAttachUploaderList.removeAt(0)//队列头部

        uploader.upload(
                { uploadAtt ->
                    PalLog.d(TAG, "uploadByLoop:uploader success, next!")
                    // Results are matched by local_relate_id; if no entry matches, nothing is
                    // copied but the loop still moves on to the next uploader.
                    val right = noteAttMap[uploadAtt.local_relate_id]
                    right?.let {
                        right.attachId = uploadAtt.attachId
                        right.attachUrl = uploadAtt.attachUrl
                        right.bindToNote = uploadAtt.bindToNote
                    }
                    uploadByLoop()
                }
                , {

            PalLog.e(TAG, "uploadByLoop:uploader failed! msg=$it")
            this.failed(it)

        }
                , null
        )

    }


    companion object {
        private const val TAG = "NoteAttachesUploader"
    }
}
