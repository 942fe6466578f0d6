package com.pelnenex.tortatix.fileupload.breakpointupload.inter;

import java.util.List;

/**
 * 单个消息任务的上传结果回调
 */
public interface OnFileUploadListener {
    /**
     * 一个消息（包括多张图片）的上传结果
     *
     * @param result  0 失败
     *                1 成功
     *                2 暂停
     *                3 重置
     * @param remotePaths 成功时返回文件在服务器的地址列表，其他情况为 null
     */
    void onUploadResult(int result, List<String> remotePaths);

    /**
     * 开始上传文件时回调
     */
    void onStartUploadFile();
}
