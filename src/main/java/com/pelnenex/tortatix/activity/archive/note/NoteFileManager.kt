/*
 * Manages note files kept in a per-note directory under FileUtils.getNoteDir. It creates that
 * directory on demand, builds unique names for content and attachment files, and copies files or
 * content URIs into it. It also shrinks images to a height bound taken from the screen.
 * compressNoteImg writes its result beside the source with a "comp" prefix, and returns the source
 * file instead when decoding fails.
 */
package com.pelnenex.tortatix.activity.archive.note

import android.graphics.Bitmap
import android.net.Uri

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.BitmapHelper
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.FileCopyUtil
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog

import java.io.File

object NoteFileManager {
    const val TAG = "NoteFileManager"

    const val CONTENT_NAME = "note-"
    const val ATTACH_NAME = "att-"

    const val COMPRESS_SURFIX = "comp"

    /**
     * These limits are mutable and are read on every compressNoteImg call.
     */
    var MAX_SCREEN_HEIGHT = 2500//超过2500高度的手机，仍取2500
    var MAX_COMPRESS_PIC_HEIGHT_RATE = 2.5f//超过2.5倍手机高度，先缩小一次
    var MAX_UPLOAD_PIC_HEIGHT_RATE = 2f//最大上传的倍数为2倍手机屏幕高度

    var COMPRESS_QUALITY = 90
    var PNG = "png"

    //创建笔记存储目录
    private fun createNoteDirById(noteId: String): File {
        val noteDir = File(FileUtils.getNoteDir(MyAppApplication.getContext()), noteId)
        if (!noteDir.exists()) {
            noteDir.mkdirs()
        }
        return noteDir
    }

    private fun isPng(mimetype: String?): Boolean {
        if (mimetype.isNullOrEmpty()) {
            return false
        } else {
            return mimetype.contains(PNG)
        }
    }

    //高度为最高参数
    fun compressNoteImg(srcFilePath: String, isUpload: Boolean, deleteSource: Boolean): File {
        var srcFile = File(srcFilePath)

        var destFile = File(srcFile.parentFile, COMPRESS_SURFIX + FileUtils.getFileName(srcFilePath))

        // Screen height is capped at MAX_SCREEN_HEIGHT, so a 3000 px screen counts as 2500. For
        // upload the bound is twice that capped height (5000); otherwise it is the capped height
        // itself.
        var actulMaxHeight = DisplayUtil.getScreenHeight(MyAppApplication.getContext())
        if (actulMaxHeight > MAX_SCREEN_HEIGHT) {
            actulMaxHeight = MAX_SCREEN_HEIGHT
        }
        //高度
        var targetHeight = if (isUpload) {
            (actulMaxHeight * MAX_UPLOAD_PIC_HEIGHT_RATE).toInt()
        } else {
            actulMaxHeight
        }

        var thumb: Bitmap? = null
        var isPng: Boolean = false
        try {
            val sourceBitmapOptions = BitmapHelper.getBitmapOptions(srcFilePath)
            PalLog.d(
                TAG,
                "compressNoteImg: srcfile=$srcFilePath srcFileSize=${srcFile.length()} srcw=${sourceBitmapOptions.outWidth} srch=${sourceBitmapOptions.outHeight} mime=${sourceBitmapOptions.outMimeType} targetHeight=$targetHeight"
            )
            isPng = isPng(sourceBitmapOptions.outMimeType)

            // Images taller than 2.5 times the capped height (6250 px for 2500) are first decoded
            // with subsampling toward that height, then scaled to the target. Smaller images are
            // scaled straight from the file. Both passes use the same value for width and height.
            if (sourceBitmapOptions.outHeight > MAX_COMPRESS_PIC_HEIGHT_RATE * actulMaxHeight) {
                //超过手机2.5倍高，要先缩一次
                var maxCompressHeight = (MAX_COMPRESS_PIC_HEIGHT_RATE * actulMaxHeight).toInt()
                thumb = BitmapHelper.compressBitmapByMatrix(
                    BitmapHelper.getFitSampleBitmap(
                        srcFilePath,
                        maxCompressHeight,
                        maxCompressHeight
                    ),
                    targetHeight,
                    targetHeight
                )
            } else {
                thumb = BitmapHelper.compressBitmapByMatrix(srcFilePath, targetHeight, targetHeight)
            }


        } catch (e: Exception) {
            // Any decode or scale failure leaves thumb null, so the source file is returned
            // unchanged.
            e.printStackTrace()
        }
        if (thumb != null) {
            // PNG sources stay PNG. Every other type, including an unknown mime, is saved as JPEG
            // at COMPRESS_QUALITY.
            BitmapHelper.saveBitmap(
                destFile.absolutePath, thumb,
                if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                COMPRESS_QUALITY
            )
            // The source is deleted only after saveBitmap has been called and only when a
            // thumbnail exists.
            if (deleteSource) {//删除原图
                FileUtils.deleteFileByPath(srcFilePath)
            }

            PalLog.d(
                TAG,
                "compressNoteImg: target=${destFile.absolutePath} target=${destFile.length()} destw=${thumb.width} desth=${thumb.height}"
            )
            return destFile
        }

        return File(srcFilePath)
    }

    fun isFileInInnerNotePath(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        // This is a plain substring test, so a path counts as inside if the note root appears
        // anywhere in it.
        return path.contains(
            FileUtils.getNoteDir(MyAppApplication.getContext()).absolutePath
        )
    }


    fun copyFileToInnerPath(noteId: String, srcFilePath: String): File {
        var attachFile = NoteFileManager.generalNoteAttachFilePath(noteId, srcFilePath)
        FileCopyUtil.copyFile(File(srcFilePath), attachFile)
        return attachFile
    }

    fun copyFileUriToInnerPath(noteId: String, uri: Uri): File {
        var attachFile = NoteFileManager.generalNoteAttachFilePath(noteId, uri.toString())
        // The URI's content is streamed into a new attachment file, named the same way
        // generalNoteAttachFilePath names it.
        var fis = MyAppApplication.getContext().contentResolver.openInputStream(uri)
        FileUtils.writeFileFromIS(attachFile.absolutePath, fis)
        return attachFile
    }

    fun generalNoteAttachFilePath(noteId: String, srcFileUrl: String): File {
        var noteDir = createNoteDirById(noteId)
        // Names are the prefix plus the current millis plus NoteInfo.getRandomIndex(), with no
        // extension. Two files created in the same millisecond therefore differ only by that
        // index.
        var file = File(noteDir, ATTACH_NAME + System.currentTimeMillis() + NoteInfo.getRandomIndex())

        return file
    }

    /**
     * Returns a path string and creates only the directory; the content file itself is not written
     * here.
     */
    fun generalNoteContentFilePath(noteId: String): String {
        var noteDir = createNoteDirById(noteId)
        var noteFile =
            File(noteDir, CONTENT_NAME + System.currentTimeMillis() + NoteInfo.getRandomIndex())
        return noteFile.absolutePath
    }
}
