/*
 * Keeps one NoteAttachUploader per note id and attach local_relate_id in a single shared manager,
 * so repeated requests reuse the same uploader and its state. Entries are never removed here.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.PalLog

/**
 * Note Attach Uploader 的 管理者
 * 缓存了uploader，这样，
 * 在点击的快时，加载进度能正常显示，也能多次显示同一个加载进度
 *
 * 缺点就是，Uploader的回调会在manager中存在，单例模式不会GC掉
 */
class NoteAttachUploaderManager {
    companion object {
        private val TAG = "NoteAttachUploaderManager"

        @JvmStatic
        val instance: NoteAttachUploaderManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NoteAttachUploaderManager() }
    }

    private val uploaderMap = HashMap<String, MutableMap<String, NoteAttachUploader>>()

    @Synchronized
    fun obtainUploader(noteId: String, attach: NoteInfo.Attach): NoteAttachUploader {
        var subMap = uploaderMap[noteId]
        if (subMap == null) {
            subMap = HashMap()
            uploaderMap[noteId] = subMap
        } else if (subMap.containsKey(attach.local_relate_id)) {
            PalLog.d(TAG, "obtainUploader:uploader exist!id=${attach.local_relate_id}")
            return subMap[attach.local_relate_id]!!
        }

        val noteAttachUploader = NoteAttachUploader(noteId, attach)
        subMap[attach.local_relate_id] = noteAttachUploader
        return noteAttachUploader
    }
}
