/*
 * Coordinates the uploads of all files belonging to one message. dealTaskInfo builds one
 * BreakUploadTask per FileInfo in the MessageInfo and passes itself as each task's callback.
 * startTasks then submits every task to an executor, while resumeStartTasks submits only failed or
 * paused ones. Callbacks from the tasks come back here. A finished block saves the whole
 * MessageInfo to BreakPointCache, progress is reported for the whole message, and a final result
 * code goes to the OnFileUploadListener at most once before the listener is dropped. dealTaskInfo
 * must run first, or the other task methods find an empty list and just log.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import com.pelnenex.tortatix.fileupload.FileUploadInfoInterface;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.OnFileUploadListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.OnUploadProgressUpdateListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.UploadResultCallBack;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 一次消息发送的多个文件上传任务
 * 如发送一张图片也算一次，此时MessageTask的集合中只有一个任务
 */

public class MessageTask implements UploadResultCallBack {

	private static final String TAG = "MessageTask";

	/**
	 * 一个消息(图片文字)任务对象
	 */
	private FileUploadInfoInterface mChatMsg;

	private MessageInfo mMessageInfo;
	/**
	 * 一个消息的每个文件对应一个Task对象
	 */
	private List<BreakUploadTask> mBreakUploadTaskList = new ArrayList<>();

	private OnFileUploadListener mOnChatFileUploadListener;

	private OnUploadProgressUpdateListener mOnUploadProgressUpdateListener;
	
	private int status = 0;

	public MessageTask(FileUploadInfoInterface msg, MessageInfo messageInfo, OnFileUploadListener listener,
					   OnUploadProgressUpdateListener onUploadProgressUpdateListener) {
		mChatMsg = msg;
		mMessageInfo = messageInfo;
		mOnChatFileUploadListener = listener;
		mOnUploadProgressUpdateListener = onUploadProgressUpdateListener;
	}

	/**
	 * False when there is no MessageInfo; otherwise the answer comes from
	 * MessageInfo.isAllSuccess.
	 */
	private boolean isSuccess() {
		return mMessageInfo != null && mMessageInfo.isAllSuccess();
	}
	
	/**
	 * Appends one task per file without clearing the list first, so each call adds another full
	 * set of tasks.
	 */
	public void dealTaskInfo() {
		if (mMessageInfo == null) {
			PalLog.e(TAG, "dealTaskInfo:mMessageInfo is null>error!");
			return;
		}
		List<FileInfo> fileInfoList = mMessageInfo.getmFileInfoList();
		for (int i = 0; i < fileInfoList.size(); i++) {
			BreakUploadTask uploadTask = new BreakUploadTask(fileInfoList.get(i),this);
			mBreakUploadTaskList.add(uploadTask);
		}
	}

	public MessageInfo getmMessageInfo() {
		return mMessageInfo;
	}

	public OnFileUploadListener getmOnChatFileUploadListener() {
		return mOnChatFileUploadListener;
	}

	/**
	 * 单块文件上传完成，保存断点信息
	 */
	@Override
	public void onBlockProgressUpdate() {
		PalLog.d(TAG, "onBlockProgressUpdate! id=" + mChatMsg.getUploadId());
		// Saves the whole message state after every finished block, keyed by upload id, so a later
		// run can resume from the cache.
		BreakPointCache.getInstance().saveMsgInfo(mChatMsg.getUploadId(), mMessageInfo);
	}

	/**
	 * 回调失败结果，只回调一次
	 */
	@Override
	public void onError() {
		PalLog.d(TAG, "onError:!");
		if (mOnChatFileUploadListener != null) {
			// The listener is copied and the field nulled before the call, so only the first of
			// error, pause, reset or success reaches it, even if several file tasks report.
			OnFileUploadListener listener = mOnChatFileUploadListener;
			mOnChatFileUploadListener = null;
			listener.onUploadResult(0, null);
		}
	}

	@Override
	public void onPause() {
		PalLog.d(TAG, "onPause:!");
		if (mOnChatFileUploadListener != null) {
			OnFileUploadListener listener = mOnChatFileUploadListener;
			mOnChatFileUploadListener = null;
			listener.onUploadResult(2, null);
		}
	}

	/**
	 * 回调的是整个消息已上传的总量，而不是单个文件的进度
	 */
	@Override
	public void onProgress(long totalSize, long currentSize) {
		// The per-file arguments are ignored; totals are taken from the MessageInfo so the
		// listener sees progress for the whole message.
		long totalSizeAll = mMessageInfo.getTotalSize();
		long currentSizeAll = mMessageInfo.getCurrentTotalFinishedSize();
		if (mOnUploadProgressUpdateListener != null) {
			// The order here is current then total, matching OnUploadProgressUpdateListener, while
			// the incoming parameters are total then current.
			mOnUploadProgressUpdateListener.onProgress(mChatMsg.getUploadId(), currentSizeAll, totalSizeAll);
		}
	}

	/**
	 * 回调重置结果，只回调一次
	 */
	@Override
	public void onReset() {
		PalLog.d(TAG, "onReset:!");
		if (mOnChatFileUploadListener != null) {
			OnFileUploadListener listener = mOnChatFileUploadListener;
			mOnChatFileUploadListener = null;
			listener.onUploadResult(3, null);
		}
	}

	@Override
	public void onStart() {
		// Unlike the result callbacks, the listener is kept, so each file task that starts may
		// trigger this.
		if (mOnChatFileUploadListener != null) {
			mOnChatFileUploadListener.onStartUploadFile();
		}
	}

	@Override
	public void onSuccess() {
		PalLog.d(TAG, "onSuccess:! "+this);
		// Every file task reports success, but the result goes out only once all files are done,
		// with code 1 and the server URL list.
		if (isSuccess()) {
			if (mOnChatFileUploadListener != null) {
				OnFileUploadListener listener = mOnChatFileUploadListener;
				mOnChatFileUploadListener = null;
				listener.onUploadResult(1, mMessageInfo.getFileListUrlInServer());
			}
		} else {
			PalLog.d(TAG, "onSuccess:not all success!");
		}
	}

	public void resetTasks(){
		if (!ListUtil.isListAvailable(mBreakUploadTaskList)) {
			PalLog.e(TAG, "stopTasks:task is null>error!");
			return;
		}
		for (int i = 0; i < mBreakUploadTaskList.size(); i++) {
			mBreakUploadTaskList.get(i).resetTask(); //全部重置
		}
	}

	public void resumeStartTasks(ExecutorService executor) {
		PalLog.d(TAG, "resumeStartTasks:entry!");
		if (!ListUtil.isListAvailable(mBreakUploadTaskList)||executor == null) {
			PalLog.e(TAG, "resumeSTartTasks:task is null>error!");
			return;
		}
		// If all files already succeeded, for example with state restored from the cache, result 1
		// is reported at once and nothing is submitted; the listener is not cleared here.
		if (isSuccess()) {
			if (mOnChatFileUploadListener != null) {
				mOnChatFileUploadListener.onUploadResult(1, mMessageInfo.getFileListUrlInServer());
			}
			PalLog.e(TAG, "resumeSTartTasks:success already!");
			return;
		}
		for (int i = 0; i < mBreakUploadTaskList.size(); i++) {
			int status = mBreakUploadTaskList.get(i).getUploadStatus();
			// Only files in error or pause status are resubmitted; any other status is logged and
			// skipped.
			if (status == FileInfo.UPLOAD_STATUS_ERROR || status == FileInfo.UPLOAD_STATUS_PAUSE) {
				PalLog.d(TAG, "resumeSTartTasks:file status is status=" + status + " i=" + i);
				executor.submit(mBreakUploadTaskList.get(i));
			} else {
				PalLog.e(TAG, "resumeSTartTasks:file status is error! status=" + status + " i=" + i);
			}
		}
	}

	/**
	 * Lets a new listener be attached after an earlier result cleared the field, for example
	 * before resumeStartTasks.
	 */
	public void setmOnChatFileUploadListener(OnFileUploadListener mOnChatFileUploadListener) {
		this.mOnChatFileUploadListener = mOnChatFileUploadListener;
	}

	/**
	 * 利用线程池执行任务
	 * 一次性将一个"MessageTask"的所有文件任务批量提交至线程池
	 */
	public void startTasks(ExecutorService executor) {
		if (!ListUtil.isListAvailable(mBreakUploadTaskList)||executor == null) {
			PalLog.e(TAG, "startTasks:task is null>error!");
			return;
		}
		int size = mBreakUploadTaskList.size();
		PalLog.d(TAG, "startTasks:size=" + size);
		for (int i = 0; i < size; i++) {
			executor.submit(mBreakUploadTaskList.get(i));
		}
	}

	public void stopTasks() {
		if (!ListUtil.isListAvailable(mBreakUploadTaskList)) {
			PalLog.e(TAG, "stopTasks:task is null>error!");
			return;
		}
		for (int i = 0; i < mBreakUploadTaskList.size(); i++) {
			mBreakUploadTaskList.get(i).cancelTask();
		}
	}

}
