package com.pelnenex.tortatix.fileupload.breakpointupload.inter;

/**
 * 文件上传结果回调接口
 */

public interface UploadResultCallBack {
	/**
	 * 文件上传失败回调
	 */
	void onError();

	/**
	 * 文件暂停上传回调
	 */
	void onPause();


	/**
	 * 文件上传进度回调
	 */
	void onProgress(long totalSize, long currentSize);

	/**
	 * 文件重置回调
	 */
	void onReset();

	/**
	 * 文件开始上传回调
	 */
	void onStart();

	/**
	 * 文件上传成功回调
	 */
	void onSuccess();
	
	/**
	 * 单块文件上传完成回调
	 */
	void onBlockProgressUpdate();
}
