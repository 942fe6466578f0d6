/*
 * Fixed file-type filter options, each carrying a type string alongside the shared label resource
 * and name; dataList gives them in display order for a picker such as TimeFilterPopWindow.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.setting.storage.CleanChatFileListPresenter

class FileTypeFilterType(var fileTypeString: String, typeStringRes: Int, name: String) :
    BaseFilterType(typeStringRes, name) {
    companion object {
        @JvmStatic
        val ALL = FileTypeFilterType(
            CleanChatFileListPresenter.getAllAttachmentFileMsgTypeAppendDot(),
            R.string.storage_manage_file_type_all, "ALL"
        )
        @JvmStatic
        val IMG = FileTypeFilterType(
            "img,mix",
            R.string.search_msg_type_pic, "IMG"
        )
        @JvmStatic
        val VIDEO = FileTypeFilterType(
            "mov",
            R.string.search_msg_type_video, "VIDEO"
        )
        @JvmStatic
        val FILE = FileTypeFilterType(
            "file",
            R.string.search_msg_type_file, "FILE"
        )

        /**
         * The order here is the order the rows appear in.
         */
        @JvmStatic
        val dataList = listOf<FileTypeFilterType>(ALL, IMG, VIDEO, FILE)
    }
}
