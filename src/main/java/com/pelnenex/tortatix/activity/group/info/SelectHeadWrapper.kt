/*
 * Lets the user take a photo or pick one from the gallery, asks the picker for a square crop,
 * shrinks the image, re-saves it as a JPEG and passes the saved path to the caller.
 * showOptionDialog opens an action sheet, and each item asks for its permission before
 * dealPicSourceSelect starts the picker. The picker's result goes through dealSelectCoverUri, then
 * resizeImage, then saveCompressImage. Shrinking and saving run on a background executor, while
 * the final existence check and the callback run on the UI thread. The dialog and the picker
 * fragment are built on first use and reused afterwards.
 */
package com.pelnenex.tortatix.activity.group.info

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.utils.BitmapHelper
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PermissionRequestUtils
import com.pelnenex.tortatix.utils.PictureSelectUtil
import com.pelnenex.tortatix.utils.UriUtils
import com.pelnenex.tortatix.view.ActionSheetDialog
import bolts.Task
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The activity is used to load strings, build the dialog and picker, and find the compress
 * directory. mSelectedCallback is only called from the UI-thread step of resizeImage.
 */
class SelectHeadWrapper (var activity: AppCompatActivity, var mSelectedCallback: SelectCallback
) {

    companion object {
        /**
         * 2048 is both the crop output size and the width and height bound passed to
         * BitmapHelper.compressBitmap.
         */
        const val commonW = 2048

        const val tag = "SelectHeadWrapper"
    }

    /**
     * These values are sent to analytics as the chosen source, and the cancel listener sends 0.
     */
    val PHOTO_WITH_ALBUM = 1
    val PHOTO_WITH_CAMERA = 2

    /**
     * Asks for a 1:1 crop at 2048 by 2048, with scaling up allowed for smaller sources.
     */
    private fun createCropOption(): PictureSelectUtil.CropOption {
        return PictureSelectUtil.CropOption().apply {
            aspectX = 1
            aspectY = 1
            outputX = commonW
            outputY = commonW
            scale = true
            scaleUpIfNeeded = true
        }
    }

    private var pictureSelectFragment: PictureSelectUtil.PictureSelectFragment? = null

    private fun dealPicSourceSelect(openCamera: Boolean) {
        PalLog.d(tag, "--> dealPicSourceSelect() isCamera=" + openCamera)
        // Built once, so the crop option and the callback from the first call serve every later
        // selection.
        if (pictureSelectFragment == null) {
            pictureSelectFragment = PictureSelectUtil.with(activity)
                .crop(createCropOption())
                .setCallback(object : PictureSelectUtil.OnCallback {
                    override fun hasNoPermission(deniedPermissionList: List<String>) {
                        PalLog.d(tag, "--> hasNoPermission() onCallback")
                        // A camera denial takes precedence, so the camera message is shown even
                        // when file permissions were also denied.
                        if (deniedPermissionList.contains(Manifest.permission.CAMERA)) {
                            CommonToast.showToast(R.string.no_camera_permission)
                        } else {
                            CommonToast.showToast(R.string.no_file_read_permission)
                        }
                    }

                    override fun onCallback(outputUri: Uri?) {
                        PalLog.d(tag, "--> dealPicSourceSelect() onCallback $outputUri")
                        // A null result is dropped and the caller gets no callback.
                        if (outputUri != null) {
                            dealSelectCoverUri(outputUri)
                        }

                    }

                    override fun onCancel() {

                    }

                })
        }
        // The fragment is shared, so its source is set again on every call before select() runs.
        if (openCamera) {
            pictureSelectFragment?.camera()
        } else {
            pictureSelectFragment?.gallery()
        }
        pictureSelectFragment?.select()
    }

    private fun dealSelectCoverUri(uri: Uri) {
        // If the URI does not resolve to an existing file, nothing happens and the caller is not
        // told.
        val coverFile = UriUtils.uri2File(uri)
        if (FileUtils.isFileExists(coverFile)) {
            resizeImage(coverFile.absolutePath)
        }
    }

    private fun getCompressFile(): File {
        val fileDir = FileUtils.getCompressImageDir(activity, MyAppSetting.getCode(activity))
        // The name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond would use the same file.
        val fileName = "${System.currentTimeMillis()}.jpg"
        return File(fileDir, fileName)
    }

    private fun resizeImage(filePath: String?) {
        // Step one, on a background thread: a null filePath yields a null bitmap instead of an
        // exception.
        Task.call({
            filePath?.let { BitmapHelper.compressBitmap(it, commonW, commonW) }
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            val compressBitmap = task.result
            // Starts as an empty string, so a failed compress reaches the last step as empty.
            // saveCompressImage can also return null, and the isEmpty check at 118 treats both
            // cases the same way.
            var saveFilePath: String? = ""
            if (compressBitmap != null) {
                //save compress bitmap
                saveFilePath = saveCompressImage(compressBitmap)
                // The bitmap is not needed once it has been written, so it is recycled right away
                // to free its memory.
                if (!compressBitmap.isRecycled) {
                    compressBitmap.recycle()
                }
            }
            saveFilePath
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            val savedFile = task.result
            // A null or empty path ends the chain silently, with no toast and no callback.
            if (!TextUtils.isEmpty(savedFile)) {
                val compressedHeadFile = File(savedFile!!)
                // The file is checked again on the UI thread, and only an existing file is
                // reported to the caller.
                if (!compressedHeadFile.exists()) {
                    CommonToast.showToast(R.string.head_img_not_exist)
                    return@continueWith null
                } else {
                    mSelectedCallback.onSelectedCallback(savedFile)
                }
            }
            return@continueWith null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Returns null if any exception is thrown or compress fails. Otherwise it returns the path of
     * a quality-100 JPEG. The stream is closed in both cases.
     */
    private fun saveCompressImage(bm: Bitmap): String? {
        var saveFile: String? = null;
        var os: FileOutputStream? = null
        try {
            val compressFile = getCompressFile()
            os = FileOutputStream(compressFile)
            val compressed = bm.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            // Set only after compress has succeeded and flush has not thrown, so a failed write returns null.
            if (compressed) {
                saveFile = compressFile.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing happens in finally, so the stream is released even if compress or flush
                // throws.
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return saveFile
    }

    /**
     * Built lazily on the first showPhotoAlbumDialog call and reused afterwards.
     */
    var mPhotoAlbumDialog: ActionSheetDialog? = null
    private fun showPhotoAlbumDialog() {
        if (mPhotoAlbumDialog == null) {
            val takePhotoTitle = activity.getString(R.string.take_photo)
            val fromAlbumTitle = activity.getString(R.string.get_pic_from_album)
            mPhotoAlbumDialog = ActionSheetDialog(activity).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(takePhotoTitle, ActionSheetDialog.SheetItemColor.Blue) { _ ->
                    PalLog.d(tag, "onClick takePhoto")
                    // The picker starts and analytics are logged only after the camera permission
                    // is granted. rejectPermissions is empty, so a denial does nothing here.
                    PermissionRequestUtils.cameraPermissions(
                        activity,
                        object : PermissionRequestUtils.OnPermissionListener {
                            override fun gotPermissions() {
                                dealPicSourceSelect(true)
                                GetAnalyUtil.eventAction(
                                    "aGrfAvatar",
                                    BuildMapUtil.getResultMap(PHOTO_WITH_CAMERA)
                                )
                            }

                            override fun rejectPermissions(rejects: List<String>) {
                            }

                            override fun showDialog(
                                activity: Activity,
                                request: PermissionRequestUtils.Request
                            ): Boolean {
                                return false
                            }

                        })
                }
                .addSheetItem(fromAlbumTitle, ActionSheetDialog.SheetItemColor.Blue) { _ ->
                    PalLog.d(tag, "onClick album")
                    // Same flow as the camera item, but with file permissions and the gallery
                    // source.
                    PermissionRequestUtils.filePermissions(
                        activity,
                        object : PermissionRequestUtils.OnPermissionListener {
                            override fun gotPermissions() {
                                dealPicSourceSelect(false)
                                GetAnalyUtil.eventAction(
                                    "aGrfAvatar",
                                    BuildMapUtil.getResultMap(PHOTO_WITH_ALBUM)
                                )
                            }

                            override fun rejectPermissions(rejects: List<String>) {

                            }

                            override fun showDialog(
                                activity: Activity,
                                request: PermissionRequestUtils.Request
                            ): Boolean {
                                return false
                            }

                        }
                    )
                }
            // Cancelling the sheet sends analytics result 0, which is separate from the camera and
            // album values.
            mPhotoAlbumDialog!!.setOnEventCancelLisetener {
                GetAnalyUtil.eventAction(
                    "aGrfAvatar",
                    BuildMapUtil.getResultMap(0)
                )
            }
        }
        // Runs on every call, including when the cached dialog is reused.
        mPhotoAlbumDialog!!.show()
    }

    /**
     * Public entry point that starts the whole selection flow.
     */
    fun showOptionDialog() {
        showPhotoAlbumDialog()
    }

    /**
     * Receives the absolute path of the saved JPEG, and is only called once that file has been
     * confirmed to exist.
     */
    interface SelectCallback {
        fun onSelectedCallback(filePath: String?)
    }
}
