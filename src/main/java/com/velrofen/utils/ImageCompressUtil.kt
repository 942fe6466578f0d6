/*
 * Shrinks an image file on the IO dispatcher. Files within the size limit come back untouched.
 * Larger ones are first read for bounds only, then decoded with downsampling toward a 1920 px long
 * side. The bitmap is then JPEG-encoded at falling quality and written to a new file in the cache
 * directory.
 */
package com.velrofen.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageCompressUtil {

    private const val MAX_IMAGE_SIZE = 10 * 1024 * 1024 // 10MB

    /**
     * Floors the ratio of the long side to the target and never returns less than 1; e.g.
     * 4000x3000 with target 1920 gives 4000/1920 = 2.08, so 2.
     */
    private fun calculateSampleSize(width: Int, height: Int, targetSize: Int): Int {
        val longSide = if (width > height) width else height
        val sampleSize = if (longSide > targetSize) {
            (longSide.toFloat() / targetSize).toInt()
        } else {
            1
        }
        return if (sampleSize < 1) 1 else sampleSize
    }

    suspend fun compressImage(context: Context, imagePath: String): File = withContext(Dispatchers.IO) {
        val file = File(imagePath)
        if (file.length() <= MAX_IMAGE_SIZE) {
            return@withContext file
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; the flag is
        // cleared below before the real decode.
        BitmapFactory.decodeFile(imagePath, options)

        // 计算压缩比例
        val width = options.outWidth
        val height = options.outHeight
        val targetWidth = 1920  // 控制图片最长边
        val sampleSize = calculateSampleSize(width, height, targetWidth)

        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize

        val bitmap = BitmapFactory.decodeFile(imagePath, options)

        // 逐步压缩质量直到达标
        var quality = 80
        var compressedBytes: ByteArray

        // Quality runs 80, 75, and so on, and the loop stops once the bytes fit or after the pass
        // at 25, so the result can still exceed the limit.
        do {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            compressedBytes = stream.toByteArray()
            quality -= 5
        } while (compressedBytes.size > MAX_IMAGE_SIZE && quality > 20)

        val compressedFile = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        FileOutputStream(compressedFile).apply {
            write(compressedBytes)
            flush()
            close()
        }

        bitmap.recycle()
        compressedFile
    }
}
