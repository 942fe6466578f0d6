/*
 * Contract for objects reporting an upload's source type and id.
 */
package com.pelnenex.tortatix.fileupload;

public interface FileUploadInfoInterface {

    String getUploadSourceType();

    String getUploadId();
}
