/*
 * Supplies a download URL and a target file path, and receives the saved path.
 */
package com.pelnenex.tortatix.archive.downfile;

public interface DownUrlLoader {

    String  getDownLoadFilePath();
    String  getDownloadUrl();
    void    saveFilePath(String path);
}
