/*
 * Maps a file name to a drawable for its kind: FileTypeCheckUtil first decides image and video,
 * then fixed groups of extensions pick an icon, and anything else gets the general one.
 */
package com.pelnenex.tortatix.utils;

import com.pelnenex.tortatix.R;

/**
 * The file-kind icon shown for a file name.
 */
public class FileImgUtil {

    public static int getImgByFileName(String fileName) {
        String type = FileTypeCheckUtil.getFileType(fileName);
        if (FileTypeCheckUtil.isImage(type)) {
            return R.drawable.format_img;
        }
        if (FileTypeCheckUtil.isMov(type)) {
            return R.drawable.format_video;
        }
        // Matching is case-sensitive, so the result depends on the case in which getFileType
        // returns the extension.
        switch (type) {
            case "doc":
            case "docx":
                return R.drawable.format_word;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.format_excel;
            case "ppt":
            case "pptx":
                return R.drawable.format_ppt;
            case "pdf":
                return R.drawable.format_pdf;
            case "txt":
                return R.drawable.format_txt;
            case "zip":
            case "rar":
            case "7z":
            case "tar":
            case "gz":
                return R.drawable.format_zip;
            case "apk":
                return R.drawable.format_apk;
            case "ipa":
                return R.drawable.format_ipa;
            case "mp3":
            case "wav":
            case "aac":
            case "amr":
            case "m4a":
            case "flac":
            case "ogg":
                return R.drawable.format_audio;
            // Unlisted extensions such as "md", and names with no extension, get the general icon.
            default:
                return R.drawable.format_general;
        }
    }
}
