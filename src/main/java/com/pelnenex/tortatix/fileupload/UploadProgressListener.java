/*
 * Receives an upload's summed bytes sent and summed total sizes.
 */
package com.pelnenex.tortatix.fileupload;

public interface UploadProgressListener {
    void onProgress(long progress, long total);

}
