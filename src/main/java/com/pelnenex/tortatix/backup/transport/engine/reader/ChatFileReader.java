/*
 * Backs up chat attachments in two roles: it pushes files for queued chat messages to a peer, and
 * it answers peer requests for file chunks read from local storage. Messages arrive through
 * notifyChatMsgData, and a single Bolts background worker takes them from a queue under dataLock.
 * For each one the worker sends the first ChatFileDataRequest, then waits for
 * notifyChatFileNetData to supply a response before sending the next request. The worker ends only
 * after notifyDbBackupFinished has been called and no message is queued or in progress. At that
 * point sendFinishedMsg reports the result once, to the callback and as an EndDataRequest.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.NetBeanFactory;
import com.pelnenex.tortatix.backup.transport.engine.reader.msg.BaseMsgFileReader;
import com.pelnenex.tortatix.backup.transport.engine.reader.msg.MsgFileReader;
import com.pelnenex.tortatix.backup.transport.engine.reader.msg.MsgFileReaderFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.CancellationTokenSource;
import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;

/**
 * 负责从本地读取语音视频和文字聊天的其他文件并将相应的request包交给INetDataSender发送 负责从本地读取文件并回复文件请求
 */
public class ChatFileReader implements DbDataReader.INotifyChatMsg {

	/**
	 * Receives onFinished with the EndDataRequest result. When it is unset, finishing only logs
	 * and still sends the request.
	 */
	private ITransportCallback mITransportCallback;
	/**
	 * Holds pending messages in arrival order. Every read and write holds dataLock.
	 */
	private Queue<ChatMsg> chatMsgQueue = new LinkedList<ChatMsg>();
	private final Object dataLock = new Object();
	private volatile boolean isTaskCanceled = false;
	private volatile boolean isTaskRunning = false;
	private volatile boolean isDbBackupFinished = false;
	/**
	 * Set under the lock on this in sendFinishedMsg, so the end message goes out at most once even
	 * if both the worker and notifyDbBackupFinished reach it.
	 */
	private boolean isFinishedMsgSent = false;
	/**
	 * The database copy of the message whose files are being transferred, or null when no message
	 * is in progress. While non-null, dealChatMsg takes no new message from the queue.
	 */
	private volatile ChatMsg mCurrentChatMsg;
	/**
	 * A single slot for the latest peer response. A second response arriving before the worker
	 * consumes the first overwrites it.
	 */
	private volatile ChatFileDataResponse mChatFileDataResponse;
	/**
	 * Replaced on each startTask and cleared by cancelTask.
	 */
	private CancellationTokenSource mCancelToken;

	private INetDataSender mNetDataSender;
	private Context mContext;

	/**
	 * 聊天文件读取时最近使用的消息的缓存
	 */
	private LruCache<String, ChatMsg> chatMsgLru;

	public interface INetDataSender {
		void sendNetData(BaseDataRequest request);
	}

	public ChatFileReader(Context context, INetDataSender dataSender) {
		// Caps the cache at three messages, so repeated chunk requests for the same msgId skip the
		// database query.
		this.chatMsgLru = new LruCache<>(3);
		this.mCurrentChatMsg = null;
		this.mChatFileDataResponse = null;
		this.mContext = context;
		this.mNetDataSender = dataSender;
	}

	/**
	 * Stays false until the database backup is done. After that it is true only when nothing is
	 * queued and no message is in progress; a pending response does not count.
	 */
	private boolean checkFinished() {
		boolean isFinished = false;
		if (!isDbBackupFinished) {
			return isFinished;
		}
		synchronized (dataLock) {
			if (mCurrentChatMsg == null && chatMsgQueue.isEmpty()) {
				isFinished = true;
			}
		}
		return isFinished;
	}

	@Override
	public void notifyChatMsgData(ChatMsg chatMsg) {
		// The message is queued before the worker is started or woken, so the worker finds it when
		// it checks the queue. The notify is skipped while a message is in progress because that
		// worker is waiting for a response, not for queue data.
		PalLog.d(TAG, "notifyChatMsgData: 聊天消息加入队列, msgId = " + chatMsg.getId());
		putData(chatMsg);
		startTask();
		synchronized (dataLock) {
			if (mCurrentChatMsg == null) {
				dataLock.notifyAll();
			}
		}
	}

	@Override
	public void notifySendEndData() {
		// Sends result code 1 directly, without going through sendFinishedMsg or its once-only
		// guard.
		BaseDataRequest request = new EndDataRequest(1);
		sendData(request);
	}

	@Override
	public void notifyDbBackupFinished() {
		isDbBackupFinished = true;
		PalLog.d(TAG, "notifyDbBackupFinished:entry!");
		// If work remains, the worker sends the finish message when it drains the queue. With no
		// work, a running worker is woken so it can exit and report, and otherwise the report is
		// sent here.
		if (checkFinished()) {
			if (isTaskRunning) {
				synchronized (dataLock) {
					dataLock.notifyAll(); // 尝试唤醒等待的线程
					PalLog.d(TAG, "notifyDbBackupFinished:notifyAll!");
				}
			} else {
				sendFinishedMsg();
			}

		}

	}

	/**
	 * 进行节点从其他客户端获取了语音视频和其他文件后的回复
	 *
	 * @param netData
	 *            详细参数请参看ChatFileDataResponse
	 */
	public void notifyChatFileNetData(ChatFileDataResponse netData) {
		PalLog.d(TAG, "响应处理: msgId = " + netData.getMsgId());
		// The response is stored before the worker is started or woken, so the wait condition sees
		// it.
		mChatFileDataResponse = netData;
		startTask();
		synchronized (dataLock) {
			dataLock.notifyAll();
		}
	}

	/**
	 * 备份发送端主动获取聊天的其他文件的处理
	 */
	public ChatFileDataResponse readChatFileData(ChatFileDataRequest request) {

		// The response is prefilled from the request. Every early return sends it back without
		// file data.
		ChatFileDataResponse response = (ChatFileDataResponse) NetBeanFactory.createResponseBean(request.getType());
		response.readRequestFieldValue(request);
		ChatMsg tempChatMsg = chatMsgLru.get(request.getMsgId());// 先从缓存中取
		if (tempChatMsg == null) {
			// 通过dao获取聊天消息
			ChatDaoImpl chatDaoImpl = DaoFactory.getDaoImpl(ChatDaoImpl.class);
			tempChatMsg = chatDaoImpl.queryChatMsg(request.getChatType() == 1, request.getRoomId(),
					request.getMsgId());
			if (tempChatMsg == null) {
				PalLog.e(TAG, "readChatFileData:chat msg not found!");
				return response;
			}
			chatMsgLru.put(request.getMsgId(), tempChatMsg); // 放入缓存
		}

		BaseMsgFileReader msgFileReader = MsgFileReaderFactory.getMgFileReader(tempChatMsg.getBody().getType());
		if (msgFileReader == null) {
			PalLog.e(TAG, "readChatFileData:msgFileReader is null>error!");
			return response;
		}
		String filePath = msgFileReader.getLocalFilePath(request.getFileIndex(), tempChatMsg);
		if (TextUtils.isEmpty(filePath)) {
			PalLog.e(TAG, "readChatFileData:filePath is null>error!");
			return response;
		}
		File file = new File(filePath);

		// 从文件读取文件
		if (!file.exists()) {
			PalLog.e(TAG, "readChatFileData: file not exist!");
			return response;
		}
		long filelen = file.length();
		// A start at or past the end returns no data. For example, start 100 on a 100-byte file is
		// treated as already read to the end.
		if (request.getStart() >= filelen) {
			PalLog.e(TAG, "readChatFileData:file read to end");
			return response;
		}
		try {
			byte[] fileBytes = readFileByOffset(file, request.getStart(), request.getLen());
			if (fileBytes == null) {
				PalLog.e(TAG, "readChatFileData:readFileByOffset return null!");
				return response;
			}
			// Length and bytes are set before the MD5 is computed, so an empty MD5 leaves a
			// response with data but no checksum.
			response.setDataLen(fileBytes.length);
			response.setFileData(fileBytes);
			String md5 = MD5Util.getByteArr32MD5(fileBytes);
			if (TextUtils.isEmpty(md5)) {
				PalLog.e(TAG, "readChatFileData:md5 return null!");
				return response;
			}
			response.setMd5(md5);
		} catch (Exception e) {
			e.printStackTrace();
			return response;
		}

		return response;
	}

	public ITransportCallback getmITransportCallback() {
		return mITransportCallback;
	}

	/**
	 * Does nothing while a message is in progress. Otherwise it takes messages until one yields a
	 * first request.
	 */
	private void dealChatMsg() {

		if (mCurrentChatMsg != null) {
			return;
		}
		ChatDaoImpl chatDaoImpl = DaoFactory.getDaoImpl(ChatDaoImpl.class);
		ChatMsg tempChatMsg;
		// Messages missing from the database, with no reader for their type, or with no request
		// are skipped. If the queue runs out, mCurrentChatMsg ends up null.
		while ((mCurrentChatMsg = getDataAndRemove()) != null) {
			boolean isTroop = ChatMsg.isTroopMsg(mCurrentChatMsg);
			String roomId = ChatMsg.getRemoteCode(mCurrentChatMsg);
			String msgId = mCurrentChatMsg.getId();
			tempChatMsg = chatDaoImpl.queryChatMsg(isTroop, roomId, msgId);
			if (tempChatMsg == null) {
				// 数据库中的消息不存在，直接处理下一条消息
				PalLog.e(TAG, "dealChatMsg:tempChatMsg not in db!");
				continue;
			}
			MsgFileReader msgFileReader = MsgFileReaderFactory.getMgFileReader(tempChatMsg.getBody().getType());
			if (msgFileReader == null) {
				PalLog.e(TAG, "dealChatMsg:msgFileReader is null>error!");
				continue;
			}
			ChatFileDataRequest request = msgFileReader.buildChatFileNetData(tempChatMsg);
			if (request != null) {
				// The database copy replaces the queued one, so later saveNetData calls work on
				// stored data.
				mCurrentChatMsg = tempChatMsg;
				sendData(request);
			} else {
				PalLog.e(TAG, "dealChatMsg:request is null>error!");
				continue;
			}
			break;
		}


	}

	/**
	 * Returns false when the reader produced a follow-up request for the same message, so the
	 * worker waits for that reply. It returns true when the caller may move on to the next
	 * message.
	 */
	private boolean dealNetData() {
		if (mChatFileDataResponse == null) {
			return true;
		}
		if (mCurrentChatMsg == null) {
			PalLog.e(TAG, "dealNetData:mCurrentChatMsg is null>error!");
			return true;
		}

		MsgFileReader msgFileReader = MsgFileReaderFactory.getMgFileReader(mCurrentChatMsg.getBody().getType());
		if (msgFileReader == null) {
			PalLog.e(TAG, "dealNetData:msgFileReader is null>error! mCurrentChatMsg置为null, 消息类型：" + mCurrentChatMsg.getBody().getType());
			mCurrentChatMsg = null;
			return true;
		}

		ChatFileDataRequest result = null;
		try {
			result = msgFileReader.saveNetData(mCurrentChatMsg, mChatFileDataResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-null result sends the next request and consumes the response. Null ends the
		// current message and clears both slots.
		if (result != null) {
			sendData(result);
			mChatFileDataResponse = null;
			return false;
		} else {
			PalLog.e(TAG, "dealNetData: 未获取到request！消息类型：" + mCurrentChatMsg.getBody().getType() +
							", 当前文件是否传输完成："+mChatFileDataResponse.isReceiveFileFinished() +
					", 文件index: "+mChatFileDataResponse.getFileIndex() +
					", 文件数量："+ mChatFileDataResponse.getFileCount());
			mCurrentChatMsg = null;
			mChatFileDataResponse = null;
			return true;
		}


	}

	private ChatMsg getDataAndRemove() {
		synchronized (dataLock) {
			return chatMsgQueue.poll();
		}
	}

	private void putData(ChatMsg msg) {
		synchronized (dataLock) {
			chatMsgQueue.offer(msg);
		}
	}

	private static final String TAG = "ChatFileReader";

	/**
	 * Returns up to len bytes starting at start. It returns null for a negative start or len, or
	 * when start is at or past the end.
	 */
	public static byte[] readFileByOffset(File file, long start, int len) throws IOException {
		byte[] buffer;
		if (start < 0 || len < 0) {
			PalLog.e(TAG, "readFileByOffset:invalid start=" + start + " len=" + len);
			return null;
		}
		long fileLen = file.length();
		if (start >= fileLen) {
			PalLog.e(TAG, "readServerBackupDb:file read to end");
			return null;
		}

		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file, "r");
			randomAccessFile.seek(start);
			int lenToRead = len;
			// The length is clamped to what remains. For example, fileLen 100, start 90 and len 20
			// give lenToRead 10.
			if (len + start > fileLen) {
				lenToRead = (int) (fileLen - start);
			}
			buffer = new byte[lenToRead];
			int readLen = randomAccessFile.read(buffer);

			PalLog.e(TAG, "readFileByOffset:readLen=" + readLen + " start=" + start + " requestLen=" + lenToRead);
		} finally {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
		return buffer;

	}

	private void sendData(BaseDataRequest request) {
		if (mNetDataSender != null) {
			mNetDataSender.sendNetData(request);
		}
	}

	/**
	 * The lock only guards the flag, so the report itself runs outside it.
	 */
	private void sendFinishedMsg() {
		synchronized (this) {
			if (isFinishedMsgSent) {
				return;
			}
			isFinishedMsgSent = true;
		}
		PalLog.d(TAG, "sendFinishedMsg:entry!  isTaskCanceled="+isTaskCanceled
				+ " isDbBackupFinished="+isDbBackupFinished
				);
		EndDataRequest endNetData;
		// Cancellation takes priority and gives result 2. Otherwise a finished database backup
		// gives 0, and anything else gives 1.
		if (isTaskCanceled) {
			endNetData = new EndDataRequest(2);
		} else if (isDbBackupFinished) {
			endNetData = new EndDataRequest(0);
		} else {
			endNetData = new EndDataRequest(1);
		}

		if (mITransportCallback != null) {
			mITransportCallback.onFinished(endNetData.getResult());
		} else {
			PalLog.e(TAG, "sendFinishedMsg:mITransportCallback is null!");
		}
		PalLog.d(TAG, "发出请求，sendFinishedMsg:entry! endNetData = " + endNetData);
		sendData(endNetData);
	}

	public void setmITransportCallback(ITransportCallback iTransportCallback) {
		this.mITransportCallback = iTransportCallback;
	}

	public void cancelTask() {
		// The worker sees this flag only after it wakes up. Canceling the token does not notify
		// dataLock, so it is notified below.
		isTaskCanceled = true;
		if (mCancelToken != null) {
			mCancelToken.cancel();
		}
		// Clearing the token before notifying lets the next check see a canceled state with no
		// token left.
		mCancelToken = null;
		synchronized (dataLock) {
			dataLock.notifyAll();
		}
	}

	private void startTask() {

		// The unlocked check is a fast path. The locked check repeats it so two callers cannot
		// both start a worker, and once canceled no worker starts again.
		if (isTaskRunning || isTaskCanceled) {
			return;
		}
		final CancellationTokenSource cancelToken;
		synchronized (this) {
			if (isTaskRunning || isTaskCanceled) {
				return;
			}
			cancelToken = new CancellationTokenSource();
			mCancelToken = cancelToken;
			isTaskRunning = true;
		}
		Task.call(new Callable<Object>() {
			@Override
			public Object call() {

				// Each pass waits for work, processes any response, and then starts the next
				// message if the current one is done.
				while (isTaskRunning && !isTaskCanceled) {
					synchronized (dataLock) {
						while (true) {
							// 队列为空且无当前消息，或当前消息仍在等待响应时阻塞
							if (mCurrentChatMsg == null && chatMsgQueue.isEmpty() || mCurrentChatMsg != null && mChatFileDataResponse == null) {
								// Checked before waiting, so a cancel or finish that happened
								// earlier does not leave the worker asleep.
								if (isTaskCanceled || checkFinished()) {
									break;
								}
								try {
									dataLock.wait();
									if (checkFinished()) {
										PalLog.d(TAG, "startTask:inner checkFinished task finished!");
										break;
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								continue;
							}
							break;
						}
					}
					// While a message still has requests outstanding, the worker goes straight
					// back to waiting instead of starting a new message.
					if (!dealNetData()) {
						PalLog.d(TAG, "startTask: 单个文件处理未完成，继续");
						continue; // 单个文件处理未完成继续
					}
					dealChatMsg();
					if (checkFinished()) {
						PalLog.d(TAG, "startTask:outer task finished!");
						break;
					}

				}

				// Cleared before reporting, so a later notifyChatMsgData can start a fresh worker.
				isTaskRunning = false;
				PalLog.d(TAG, "FileReader:task finished!");
				sendFinishedMsg();

				return null;
			}
		}, Task.BACKGROUND_EXECUTOR,
				cancelToken.getToken());

	}

}
