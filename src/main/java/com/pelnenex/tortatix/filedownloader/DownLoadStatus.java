package com.pelnenex.tortatix.filedownloader;

import java.io.Serializable;

/**
 * FileDownloadTask.callBack reports ON_PROGRESS_BY_OLD_MODE to listeners as ON_PROGRESS.
 */
public enum DownLoadStatus implements Serializable
{
    INIT,
    ON_PROGRESS,            //on Progress
    ON_PROGRESS_BY_OLD_MODE,   //take old mode to download！
    DOWNLOAD_SUCCESS,       //下载成功
    PAUSE,
    COMPLETE_ERROR,         //判定下载结束，结果是错误
    DECRYPTING,             //解密中
    DECRYPT_SUCCESS,        //下载完成且解密成功
    DECRYPT_FAILED          //解密失败
}
