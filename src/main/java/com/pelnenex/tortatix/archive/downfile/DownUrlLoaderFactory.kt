/*
 * Picks a download helper for a chat message by its body type and lets that helper answer three
 * things: which URL to fetch, which local file to write, and which body field receives the saved
 * path. Every helper extends BaseMsgDownUrlLoader, which implements DownUrlLoader and builds
 * unique file paths in the archive folder. The factory and all helpers share one static counter,
 * and saveFilePath changes the ChatMsg body in place rather than returning anything.
 */
package com.pelnenex.tortatix.archive.downfile

import android.content.Context

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.loader.FileDownloader
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog

object DownUrlLoaderFactory {
    private val TAG = "DownUrlLoaderFactory"
    /**
     * Returns null for any unlisted type, and for "txt" unless its subtype is "longtxt"; for
     * example, type "txt" with subtype "longtxt" gets a LongTxtMsgDownUrlLoader, while plain "txt"
     * gets null.
     */
    fun createDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean):BaseMsgDownUrlLoader?{
        return when (chatMsg.body.type) {
            "img" ->
                ImgMsgDownUrlLoader(context, chatMsg, isPreview)
            "mix" ->
                MixMsgDownUrlLoader(context, chatMsg, isPreview)
            "mov" ->
                MovMsgDownUrlLoader(context, chatMsg, isPreview)
            "txt" ->
                if (chatMsg.body.subtype == "longtxt")
                    LongTxtMsgDownUrlLoader(context, chatMsg, isPreview)
                else
                    null
            "file" ->
                FileMsgDownUrlLoader(context, chatMsg, isPreview)
            "note" ->
                NoteMsgDownUrlLoader(context, chatMsg, isPreview)
            "audio" ->
                AudioMsgDownUrlLoader(context, chatMsg, isPreview)
            else ->
                null
        }
    }

    abstract class BaseMsgDownUrlLoader(var context: Context, var chatMsg: ChatMsg, var isPreview: Boolean): DownUrlLoader {
        companion object{
            /**
             * Shared by every loader instance and bumped on each getFilePath call, so two paths
             * made in the same millisecond still get different names.
             */
            var number = 0
        }
        /**
         * The name is the current millis followed by the incremented counter, e.g. millis 1000
         * with number going from 4 to 5 gives "10005"; fileType is passed unchanged to
         * FileDownloader.getFilePath.
         */
        protected fun getFilePath(fileType: Int): String{
            return FileDownloader.getFilePath(FileUtils.getFolderArchive(), "${System.currentTimeMillis()}${++number}", fileType)
        }
    }

    class ImgMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        /**
         * A preview always fetches the plain content URL; a full download fetches content plus
         * "_org" only when org is 1.
         */
        override fun getDownloadUrl(): String?{
            return if(isPreview)
                chatMsg.body.content
            else
                if(chatMsg.body.org == 1)
                    chatMsg.body.content + "_org"
                else
                    chatMsg.body.content
        }

        /**
         * Uses the same isPreview and org checks as getDownloadUrl, so the path lands in
         * originImagePath only when the "_org" URL was the one fetched.
         */
        override fun saveFilePath(path: String){
            if(isPreview) {
                chatMsg.body.filePath = path
            } else{
                if (chatMsg.body.org == 1)
                    chatMsg.body.originImagePath = path
                else
                    chatMsg.body.filePath = path
            }
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(2)
        }
    }

    class MixMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        /**
         * Finds the first mix entry whose mixType is "image"; yields null when mixList is null or
         * has no such entry.
         */
        private fun getMixImg(): ChatMsg.Body.Mix? {
            chatMsg.body.mixList?.forEach {
                if(it.mixType == "image" ){
                    return it
                }
            }
            return null
        }

        override fun getDownloadUrl(): String?{
            return getMixImg()?.content
        }

        /**
         * When there is no image entry, the path is not stored anywhere.
         */
        override fun saveFilePath(path: String){
            getMixImg()?.filePath = path
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(2)
        }
    }

    class MovMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        /**
         * The preview fetches previewimageurl and stores the result in localPreviewImageUrl; a
         * full download fetches content and stores it in filePath.
         */
        override fun getDownloadUrl(): String?{
            return if(isPreview)
                chatMsg.body.previewimageurl
            else
                chatMsg.body.content
        }

        override fun saveFilePath(path: String){
            PalLog.d(TAG, "getDownLoadFilePath: saveFilePath filePath=$path ")
            if(isPreview)
                chatMsg.body.localPreviewImageUrl = path
            else
                chatMsg.body.filePath = path
        }
        override fun getDownLoadFilePath(): String{
            // A preview uses the same file type as the image loaders, while the full download uses
            // 3.
            return getFilePath(if(isPreview) 2 else 3)
        }
    }

    class LongTxtMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        override fun getDownloadUrl(): String? {
            // Long text is fetched from the details field, not from content.
            return chatMsg.body.details
        }

        override fun saveFilePath(path: String){
            chatMsg.body.filePath = path
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(4)
        }
    }


    class FileMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        override fun getDownloadUrl(): String? {
            return chatMsg.body.content
        }

        override fun saveFilePath(path: String){
            chatMsg.body.filePath = path
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(1)
        }
    }


    class NoteMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        override fun getDownloadUrl(): String? {
            // Takes only the first image URL that NoteChatMsgBinder finds in appData; returns null
            // when it finds none.
            val imgList = NoteChatMsgBinder.getImgUrls(chatMsg.body.appData)
            if(!imgList.isNullOrEmpty())
                return imgList[0]
            return null
        }

        override fun saveFilePath(path: String){
            PalLog.d(TAG, "getDownLoadFilePath: saveFilePath filePath=$path ")
            // Replaces the note's image paths with a one-item list holding this path; the cast
            // throws ClassCastException when appData is not a MutableMap.
            NoteChatMsgBinder.setImgPaths(chatMsg.body.appData as MutableMap<String, Any>, arrayListOf<String>().apply { add(path) })
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(2)
        }
    }
    class AudioMsgDownUrlLoader(context: Context, chatMsg: ChatMsg, isPreview: Boolean): BaseMsgDownUrlLoader(context, chatMsg, isPreview){
        override fun getDownloadUrl(): String? {
            return chatMsg.body.content
        }

        override fun saveFilePath(path: String){
            chatMsg.body.filePath = path
        }

        override fun getDownLoadFilePath(): String{
            return getFilePath(5)
        }
    }
}
