/*
 * Holds one note record that is stored in table tb_note_info and serialized with Gson. Its
 * attachments exist twice: as the JSON string column attachList and as the in-memory
 * attachObjectList. parseToAttachObjList fills the list from the string, and
 * convertAndGetAttachListString writes the list back to the string, so the list has to be parsed
 * before the attachment methods can see stored items, and converted again before saving. The
 * attachment methods match items by local_relate_id, carry local paths over from an older copy,
 * delete files, and push the cover image into a chat message through NoteChatMsgBinder. The
 * companion builds ids from the current time plus a synchronized rolling counter, creates draft
 * notes and works out how many pictures may still be picked.
 */
package com.pelnenex.tortatix.database.dao.domain.note

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table

import com.google.gson.annotations.SerializedName
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.activity.archive.note.NoteFileManager
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

@Table(name = "tb_note_info")
class NoteInfo : Serializable {

    /**
     * Primary key of the row; createDraftNoteInfo fills it with createNoteId.
     */
    @PrimaryKey(columnName = "note_id")
    var noteId:String = ""

    /**
     * 笔记所属者
     */
    @Column(columnName = "owner_code")
    var ownerCode:String = ""

    /**
     * 本地发送状态
     */
    var uploadState:Int = 0

    /**
     * @see NOTE_STATE_DRAFT 未发送到后台的草稿状态
     * @see NOTE_STATE_NEW   本地刚创建并且已经更新到后台了
     * @see NOTE_STATE_MODIFY 本地修改之后的状态
     * @see NOTE_STATE_SYNC_ALREADY 从服务器同步到本地，并且自己文件中没有修改
     */
    @Column(columnName = "note_state")
    var noteState = 0

    /**
     * 上次的同步时间
     */
    @Column(columnName = "update_time")
    var updateTime = 0L

    /**
     * 创建者名称
     */
    @Column(columnName = "owner_name")
    var ownerName = ""


    /**
     * 笔记文件的fileId
     */
    @Column(columnName = "content_file_id")
    var contentFileId = ""


    /**
     * 笔记文件的远端url
     */
    @Column(columnName = "content_file_url")
    var contentFileUrl = ""

    /**
     * 笔记文件的本地路径
     */
    @Column(columnName = "content_file_path")
    var contentFilePath = ""

    /**
     * Attach列表的json字符串，例如：
     * [
     * {
     *      "fileId":"...",
     *      "attachUrl":"...",
     *      "attachType":"img",
     *      "localRelateId":"..."
     * },
     * ]
     */
    @Column(columnName = "attach_list")
    var attachList = ""

    /**
     * @see SHARE_STATE_INIT 初始化什么都没有做
     * @see SHARE_STATE_CLOSE 关闭
     * @see SHARE_STATE_SHARING 分享中
     */
    @Column(columnName = "share_state")
    @SerializedName("shareStatus")
    var shareState = 0

    /**
     * Gson reads and writes this list under the key fileList; the database copy is the attachList
     * string, which is refreshed from this list only by convertAndGetAttachListString.
     */
    @SerializedName("fileList")
    var attachObjectList:MutableList<Attach>? = null       //本地图片附件存储的列表

    //属性，作为聊天笔记消息卡片时，指向的旧的封面图片
    var firstImgId:String? = null

    /**
     * Returns true only when the note's owner code equals the current user's selfCode.
     */
    fun canEditNote(): Boolean {
        if (ownerCode == MemoryMgr.getInstance().selfCode) {
            return true
        }
        return false
    }

    /**
     * 检查并且更新本地消息附带的附件
     * @param archiveChatMsg -- 消息类
     */
    fun checkAndUpdateAttachment(archiveChatMsg: ChatMsg) {
        // findFirstAttach applies firstImgId, so a null result can also mean the cover was
        // deliberately turned off.
        val firstAttachInNote = findFirstAttach()
        //笔记里面没有图片  -- 修改消息，清除所有的附件
        if (firstAttachInNote == null) {
            NoteChatMsgBinder.cleanAttachInMsg(archiveChatMsg.body.appData)
        }else {
            val attachUrl = firstAttachInNote.attachUrl
            // With a remote URL, the message gets single-entry URL and path lists unless its first
            // URL already equals this one.
            if (attachUrl.isNotEmpty()) {
                val attachUrlList = NoteChatMsgBinder.getImgUrls(archiveChatMsg.body.appData)
                //消息的第一个附件是远端url
                if (attachUrlList != null && attachUrlList.isNotEmpty()) {
                    //笔记内的第一个图片的远端附件url，与当前聊天的第一个图片远端url相同，什么也不用做
                    if (attachUrlList[0] == attachUrl) {
                        // Returning here also leaves the message's path list untouched.
                        return
                    }
                }

                //先清除原始的数据再设置值
                NoteChatMsgBinder.cleanAttachInMsg(archiveChatMsg.body.appData)
                //修改第一个图片指向的url值
                val appData = archiveChatMsg.body.appData as MutableMap<String, Any>
                val list = ArrayList<String>().apply {
                    add(attachUrl)
                }
                NoteChatMsgBinder.setImgUrls(appData, list)

                //设置第一个图片指向的本地path位置
                val localIdInof = archiveChatMsg.body.appData as MutableMap<String, Any>
                val newPathList = ArrayList<String>().apply {
                    add(firstAttachInNote.attachLocalPath)
                }
                NoteChatMsgBinder.setImgPaths(localIdInof, newPathList)

            }else {
                //设置第一个图片指向的本地path位置
                val localIdInof = archiveChatMsg.body.appData as MutableMap<String, Any>
                // No remote URL yet, so cleanAttachInMsg is not called: the message's existing
                // image URLs stay and only the path list is replaced.
                val newPathList = ArrayList<String>().apply {
                    add(firstAttachInNote.attachLocalPath)
                }
                NoteChatMsgBinder.setImgPaths(localIdInof, newPathList)
            }
        }

    }

    /**
     * 将attachObjectList 转为数据库中的格式attachList
     */
    fun convertAndGetAttachListString():String{
        // A null or empty list resets the column string to empty, so removed attachments do not
        // survive in the stored JSON.
        if (attachObjectList == null || attachObjectList?.isEmpty() == true) {
            attachList = ""
        }else {
            try {
                attachList = GsonUtil.getInstance().GsonString(attachObjectList)
            }catch (e:Exception){
                // On a Gson failure attachList keeps its previous value, and that old string is
                // what gets returned.
                e.printStackTrace()
            }

        }
        return attachList
    }

    /**
     * 删除内容和附件文件
     */
    fun deleteAllFileInNote(){
        // Deletes the content file, then each attachment's file; deleteAttachFile removes only
        // files under the note's own directory.
        FileUtils.deleteFileByPath(contentFilePath)
        if(!attachObjectList.isNullOrEmpty()){
            //删除附件文件
            attachObjectList!!.forEach {
                it.deleteAttachFile()
            }
        }
    }

    fun deleteAttach(attachRelateId:String){
        if (!attachObjectList.isNullOrEmpty()) {
            // Removing through the iterator lets the loop drop every attachment with this id, not
            // only the first, without breaking the iteration.
            val iterator = attachObjectList!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.local_relate_id == attachRelateId) {
                    iterator.remove()
                    item.deleteAttachFile()
                }
            }
        }
    }

    fun findAttach(relateId:String): Attach? {
        if (!attachObjectList.isNullOrEmpty()) {
            // Returns the first attachment whose local_relate_id matches, or null when none does
            // or the list is null or empty.
            for (i in 0 until attachObjectList!!.size) {
                if (attachObjectList!![i].local_relate_id == relateId) {
                    return attachObjectList!![i]
                }
            }
        }
        return null
    }

    /**
     * 合并旧的NoteInfo，将旧附件的本地路径放到当前的附件中，并删除已经移除的附件文件
     * @param oldNoteInfo   原始的未保存的旧的笔记类
     */
    fun mergeOldNoteInfo(oldNoteInfo: NoteInfo?){
        if (oldNoteInfo == null) {
            return
        }
        // When the current list is null or empty nothing happens, and the old note's attachment
        // files are not deleted.
        if (attachObjectList.isNullOrEmpty() == true) {
        }else {
            //原始图片列表，匹配到的会被移除，剩下的就是不再使用的附件
            val map = HashMap<String, Attach>()
            // An old note without attachments has no paths to carry over and no files to delete.
            if (oldNoteInfo.attachObjectList.isNullOrEmpty()) {
                return
            }

            // Indexes the old attachments by relate id; if the old list repeats an id, the later
            // item wins.
            oldNoteInfo.attachObjectList!!.forEach {
                map[it.local_relate_id] = it
            }

            attachObjectList!!.forEach {
                // Matched entries are removed from the map, so whatever remains is an old
                // attachment the new list dropped. Example: old A, B, C and new A, C; A and C take
                // their old local paths, and B's file is deleted below.
                val oldAttach = map.remove(it.local_relate_id)
                if(oldAttach != null){
                    // The old local path overwrites any path the current attachment already had.
                    it.attachLocalPath = oldAttach.attachLocalPath
                }
            }

            //删除本地文件
            map.entries.forEach {
                it.value.deleteAttachFile()
            }

        }
    }

    /**
     * 处理一些联网发送时候请求使用的parameter
     */
    fun getAttachListStringWhenRequestNet():String{
        if (attachObjectList == null || attachObjectList?.isEmpty() == true) {
            return ""
        }else {
            try {
                var attachListString = ""
                // Each entry carries only fileId, attachUrl, attachType and localRelateId, so
                // local paths and bindToNote are not sent in the request.
                val innerList = ArrayList<Any>()
                attachObjectList!!.forEach {
                    val innerObj = HashMap<String, String>().apply {
                        put("fileId", it.attachId)
                        put("attachUrl", it.attachUrl)
                        put("attachType", it.attachType)
                        put("localRelateId", it.local_relate_id)
                    }
                    innerList.add(innerObj)
                }
                attachListString = GsonUtil.getInstance().GsonString(innerList)
                PalLog.d("NoteInfo", "getAttachListStringWhenRequestNet:$attachListString")

                return attachListString
            }catch (e:Exception){
                e.printStackTrace()
            }

        }


        // Reached when serialization throws, so a failure yields an empty string just like an
        // empty list.
        return ""
    }


    /**
     * 将数据库中的attachList 转为 parameter使用的attachObjectList
     */
    fun parseToAttachObjList(){
        // An empty string leaves attachObjectList as it was instead of clearing it, and a parse
        // error also keeps the old list.
        if (attachList.isNotEmpty()) {
            try {
                val list = GsonUtil.getInstance().jsonToList(attachList, Attach::class.java)
                attachObjectList = list
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * 找出列表中第一个图片
     */
    private fun findFirstAttach():Attach?{
        // Resolution order: no list gives null, a null firstImgId gives the first item, an empty
        // firstImgId gives null, and otherwise the item with that relate id is returned, or null
        // if it is not found.
        if (attachObjectList == null || attachObjectList?.isNotEmpty() != true) {
            return null
        }else {
            //没有指定第一张图片，默认是拿第一张图片
            if(firstImgId == null){

                return attachObjectList!![0]

            //没有图片，不想拿第一张图片作为logo了
            }else if (firstImgId!!.isEmpty()) {
                return null

            //顺序查找第一张图片
            }else {
                attachObjectList!!.forEach {
                    if (it.local_relate_id == firstImgId) {
                        return it
                    }
                }
            }
        }
        return null
    }

    fun appendAttachList(appendAttach:MutableList<Attach>?){
        if (appendAttach == null || appendAttach.isEmpty()) {

        } else {
            //第一次添加时创建列表
            if(attachObjectList == null){
                attachObjectList = ArrayList()
            }

            //将已有的列表用map重新映射，然后添加不存在的附件
            val map = HashMap<String, Attach>()
            attachObjectList!!.forEach {
                map[it.local_relate_id] = it
            }

            appendAttach.forEach {
                // Only ids that were in the list before this call are skipped, because the map is
                // not updated while adding. Example: existing {a} plus appended {a, b, b} gives a,
                // b, b.
                if (!map.containsKey(it.local_relate_id)) {
                    attachObjectList!!.add(it)
                }
            }
        }

    }


    /**
     * attach文件
     */
    class Attach : Serializable{
        /**
         * 远端的资源文件id
         */
        @SerializedName("fileId")
        var attachId = ""

        /**
         * 远端的资源文件远端Url
         */
        @SerializedName("attachUrl")
        var attachUrl = ""

        /**
         * 资源类型：
         * img : 图片
         * audio: 音频
         * video: 视频
         */
        @SerializedName("attachType")
        var attachType:String = "img"

        /**
         * 附件关联的id索引，客户端内部使用
         */
        @SerializedName("localRelateId")
        var local_relate_id = ""

        /**
         * attach文件的本地路径
         */
        @SerializedName("attachLocalPath")
        var attachLocalPath = ""

        /**
         * 是否已经绑定在note上，
         * true表示已经绑定在note上
         * false表示还是一个别的列表中的文件，但没有加入到note上
         */
        var bindToNote = true

        /**
         * Only a path inside the note's inner directory is deleted; a file stored anywhere else is
         * kept.
         */
        fun deleteAttachFile(){
            if(NoteFileManager.isFileInInnerNotePath(attachLocalPath)){
                FileUtils.deleteFileByPath(attachLocalPath)
            }
        }
    }

    companion object{

        /**
         * Shared counter that only getRandomIndex changes inside its lock; it appends a suffix to
         * ids made in the same millisecond.
         */
        var RANDOM_INDEX = 0
        const val MAX_RANDOM_INDEX = 1000

        /**
         * 一个笔记最多能够添加的图片数目
         */
        const val NOTE_MAX_PICTURE_COUNT = 50

        /**
         * 一次选择图片最大的数目
         */
        const val NOTE_SELECT_ONE_TIME_COUNT = 9

        const val UPLOAD_STATE_INIT             = 0 //初始化状态
        const val UPLOAD_STATE_UPLOADING        = 1 //正在发送中的状态
        const val UPLOAD_STATE_FAILED           = 2  //发送失败的状态
        const val UPLOAD_STATE_SUCCESS          = 3  //发送成功的状态

        /**
         * @see NOTE_STATE_DRAFT 未发送到后台的草稿状态
         * @see NOTE_STATE_NEW   本地刚创建并且已经更新到后台了
         * @see NOTE_STATE_MODIFY 本地修改之后的状态
         * @see NOTE_STATE_SYNC_ALREADY 从服务器同步到本地，并且自己文件中没有修改
         */
        const val NOTE_STATE_DRAFT = 0
        const val NOTE_STATE_NEW = 1
        const val NOTE_STATE_MODIFY = 2
        const val NOTE_STATE_SYNC_ALREADY = 3


        /**
         * @see SHARE_STATE_INIT 初始化什么都没有做
         * @see SHARE_STATE_CLOSE 关闭
         * @see SHARE_STATE_SHARING 分享中
         */
        const val SHARE_STATE_INIT = 0
        const val SHARE_STATE_CLOSE = 1
        const val SHARE_STATE_SHARING = 2

        /**
         * 创建Attach文件的唯一Id
         */
        fun createAttachRelateId():String{
           // Concatenates the time in milliseconds and the counter with no separator, e.g. time
           // 1000 and counter 7 give "10007".
           return "${System.currentTimeMillis()}${getRandomIndex()}"
        }

        /**
         * The lock is held on the companion object, so concurrent callers get successive counter
         * values.
         */
        @Synchronized
        fun getRandomIndex():Int{
            // Cycles through the values 1 to 999 and then returns 0: from 999 the increment gives
            // 1000, which resets the counter to 0.
            RANDOM_INDEX++
            if (RANDOM_INDEX >= MAX_RANDOM_INDEX) {
                RANDOM_INDEX  = 0
            }
            return RANDOM_INDEX
        }

        /**
         * 创建一个草稿状态的笔记类
         */
        fun createDraftNoteInfo():NoteInfo{
            // New drafts belong to the current user, start in NOTE_STATE_DRAFT and take their time
            // from DateUtil.getServerTimeval converted to Long.
            val noteInfo = NoteInfo().apply {
                noteId = createNoteId()
                ownerCode = MemoryMgr.getInstance().selfCode
                ownerName = MyAppSetting.getSelfName(MyAppApplication.getContext())
                noteState = NOTE_STATE_DRAFT
                updateTime = DateUtil.getServerTimeval(System.currentTimeMillis()).toLong()
            }
            return noteInfo
        }

        /**
         * 返回可以选择的图片的额度
         * @param prePlaceImgs  进入选择图片所在的列表图片的id
         * @param info          当前已经存在该笔记的图片
         */
        fun getCanSelectPicCount(prePlaceImgs:Set<String>?, info: NoteInfo?):Int{

            //在列表可以添加最大的图片数目
            var canSelectCount = NOTE_MAX_PICTURE_COUNT

            //将prePlaceImgs的所有元素添加
            val cacheAllImgIds = HashSet<String>()
            // Collecting into a set means an id present both in prePlaceImgs and in the note is
            // counted only once.
            prePlaceImgs?.apply {
                cacheAllImgIds.addAll(this)
            }

            //循环取出已经添加到笔记里面的所有图片的id
            info?.apply {
                attachObjectList?.forEach {
                    cacheAllImgIds.add(it.local_relate_id)
                }
            }

            //笔记里面总共存在的最多图片数目
            canSelectCount -= cacheAllImgIds.size

            //总和没有多余的可以添加的图片了
            if(canSelectCount <= 0){
                canSelectCount = 0
            }else {
                //有多余的额度，但一次最多只能选择NOTE_SELECT_ONE_TIME_COUNT个图片
                if (canSelectCount > NOTE_SELECT_ONE_TIME_COUNT) {
                    canSelectCount = NOTE_SELECT_ONE_TIME_COUNT

                }
            }

            // Remaining quota = 50 minus unique ids, clamped to the range 0 to 9. Example: 45 ids
            // give 5, 30 ids give 20 and then 9, and 55 ids give -5 and then 0.
            return canSelectCount
        }


        fun createNoteId():String{
            // The id is selfCode, then a literal "2", then milliseconds, then the counter, e.g.
            // selfCode "u1", time 1000 and counter 3 give "u1210003".
            return "${MemoryMgr.getInstance().selfCode}" +
                    "2" +
                    "${System.currentTimeMillis()}" +
                    "${getRandomIndex()}"
        }

        /**
         * 最基本的显示长度
         */
        const val BASIC_CONTENT_LEN = 100

    }
}
