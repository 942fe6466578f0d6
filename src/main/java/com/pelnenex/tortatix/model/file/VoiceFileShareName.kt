/*
 * Builds and parses voice recording file names that follow the layout in createVoiceFileName,
 * carrying only the duration. parseName splits the file name of a path on "-" and requires exactly
 * four parts. The first part must equal MD5Util.get16MD5 of "voice", and the duration is read from
 * the third part. The "audio" part and the timestamp are not checked.
 */
package com.pelnenex.tortatix.model.file

import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.MD5Util
import com.pelnenex.tortatix.utils.PalLog

/**
 * 録音ファイル名のパーサー
 */
class VoiceFileShareName(
    /**
     * 持続時間
     */
    var duration: Int = 0
) {

    companion object {
        const val tag = "VoiceFileShareName"
        const val FILE_NAME_HEAD = "voice"
        const val FILE_NAME_SECOND_AUDIO = "audio"
        const val SPLIT = "-"
        const val SPLIT_STRING_COUNT = 4
        @JvmStatic
        fun parseName(filePath: String?): VoiceFileShareName? {
            val fileName = FileUtils.getFileName(filePath)
            if (fileName.isNullOrEmpty()) {
                PalLog.e(tag, "parseName:fileName is null>error!")
                return null
            }
            val splitArr = fileName.split("-")
            // A name such as "<hash>-audio-12-<time>.aac" splits into four parts; any extra "-"
            // yields more than four parts and the name is rejected.
            if (splitArr.size != SPLIT_STRING_COUNT) {
                PalLog.e(tag, "parseName:data count is error!")
                return null
            }
            if (MD5Util.get16MD5(FILE_NAME_HEAD) != splitArr[0]) {
                PalLog.e(tag, "parseName:md5 not equal!")
                return null
            }
            val durationStr = splitArr[2]
            PalLog.d(tag, "parseName:durationStr=$durationStr")
            return try {
                // For that example this gives duration 12; a non-numeric part such as "12s" throws
                // NumberFormatException and returns null.
                VoiceFileShareName(durationStr.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * ファイル名の作成
     */
    fun createVoiceFileName(): String {
        // <md5("voice")>-audio-<duration>-<timestamp>.aac
        return MD5Util.get16MD5(FILE_NAME_HEAD) + SPLIT + FILE_NAME_SECOND_AUDIO + SPLIT + duration + SPLIT + System.currentTimeMillis() + ".aac"
    }
}
