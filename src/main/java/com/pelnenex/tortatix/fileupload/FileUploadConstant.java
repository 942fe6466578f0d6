/*
 * String constants naming upload source types: a default and channel.
 */
package com.pelnenex.tortatix.fileupload;

public class FileUploadConstant {
    public static final String FILE_UPLOAD_SOURCE_TYPE_DEFAULT = "";
    public static final String FILE_UPLOAD_SOURCE_TYPE_CHANNEL = "channel";


}
