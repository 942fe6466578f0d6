/*
 * Builds the form parameters for note calls and sends them through NoteService, which comes from
 * ServiceFactory. Each method starts a fresh HashMap, fills in the shared fields with
 * addStringCodeAndToken and then adds its own keys. Most methods pass the resulting call and the
 * caller's BusinessCallback to enqueue and return enqueue's Int unchanged. addNoteFileBySync
 * instead runs the call on the current thread and returns the Retrofit Response. No state is kept
 * between calls apart from the SPLIT_CHAT separator.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.note.CreateNoteId
import com.pelnenex.tortatix.retorfit.entity.note.NoteViewNum
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.NoteService
import com.pelnenex.tortatix.utils.CommonUtil

import java.util.HashMap

import retrofit2.Response

object NoteRequest : BaseRequest() {

    /**
     * Separator that addNoteFileBySync passes to CommonUtil.appendStringListToString to turn its
     * id list into the single "fileIds" value.
     */
    val SPLIT_CHAT = ","

    /**
     * fileId goes under "fileIds" exactly as given. A caller with several ids must join them
     * first, as addNoteFileBySync does with SPLIT_CHAT.
     */
    fun addNoteFile(noteId: String, fileId: String, callback: BusinessCallback<BaseEntity<Any>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["noteId"] = noteId
        params["fileIds"] = fileId
        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).addNoteFile(params), callback)
    }

    /**
     * Blocks the calling thread until execute returns. The result is null when the service gives
     * no call or when execute throws. The exception is only printed, so a null result does not say
     * which of these happened.
     */
    fun addNoteFileBySync(noteId: String, fileIds: List<String>): Response<BaseEntity<Any>>? {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["noteId"] = noteId
        // Each id is joined into one string using SPLIT_CHAT as the separator.
        params["fileIds"] = CommonUtil.appendStringListToString(fileIds, SPLIT_CHAT)
        val call = ServiceFactory.getServiceByClass(NoteService::class.java).addNoteFile(params)
        var response: Response<BaseEntity<Any>>? = null
        if (call != null) {
            try {
                response = call.execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return response
    }

    fun createNote(noteInfo: NoteInfo, callback: BusinessCallback<BaseEntity<NoteInfo>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        // The note id, content file id and content URL are copied straight from noteInfo. The
        // attachments go as one string built by NoteInfo.
        params["noteId"] = noteInfo.noteId
        params["fileId"] = noteInfo.contentFileId
        params["contentFileUrl"] = noteInfo.contentFileUrl
        params["fileList"] = noteInfo.getAttachListStringWhenRequestNet()
        // String concatenation turns the Int into its decimal text, so a shareState of 1 is sent
        // as "1".
        params["status"] = "" + noteInfo.shareState

        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).createNote(params), callback)
    }

    /**
     * Sends only the shared fields. The new id comes back in the CreateNoteId handed to the
     * callback.
     */
    fun createNoteId(callback: BusinessCallback<BaseEntity<CreateNoteId>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).createNoteId(params), callback)
    }

    fun getNoteInfo(noteId: String, callback: BusinessCallback<BaseEntity<NoteInfo>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["noteId"] = noteId
        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).getNoteInfo(params), callback)
    }

    fun getViewNum(noteId: String, callback: BusinessCallback<BaseEntity<NoteViewNum>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["noteId"] = noteId
        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).getViewNum(params), callback)
    }

    fun updateNoteShareStatus(noteId: String, status: Int, callback: BusinessCallback<BaseEntity<Any>>): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["noteId"] = noteId
        // status is sent as decimal text in the same way as in createNote, so 0 becomes "0".
        params["status"] = "" + status
        return enqueue(ServiceFactory.getServiceByClass(NoteService::class.java).updateNoteShareStatus(params), callback)
    }

}
