/*
 * Defines a runnable upload task that can be started and paused.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload.inter;

public interface UploadTaskInterface extends Runnable{

    /**
     * 启动任务
     */
    void start();

    /**
     * 暂停任务
     */
    void pause();

}
