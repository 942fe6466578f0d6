/*
 * Connects to backup peers over TCP and sends requests to them, keeping one socket per target
 * address in mClients. connectServer opens the socket on a TcpServer pool thread, registers it,
 * posts the result to the main looper and starts a ReceiveDataTask that feeds incoming data to the
 * current IDataReader. sendRequestData later looks the socket up by address and writes on a pool
 * thread under sendLock. stopClient closes every socket and empties the map.
 */
package com.pelnenex.tortatix.backup.transport.tcp;

import android.os.Handler;
import android.os.Looper;

import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.callback.IConnectCallback;
import com.pelnenex.tortatix.backup.callback.IDataReader;
import com.pelnenex.tortatix.backup.callback.IDataRequestCallBack;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TcpClient {
	private static final String TAG = "TcpClient";

	private ReceiveDataTask mReceiveDataTask;

	private IDataReader mDataReader;

	/**
	 * Bound to the main looper, so the results of new connections reach their callbacks on the UI
	 * thread.
	 */
	private Handler     mHandler;

	// 发送锁，防止发送混乱
	private final Object sendLock = new Object();

	/**
	 * Socket连接客户端表
	 */
	private Map<String, Socket> mClients;

	public IDataReader getDataReader() {
		return mDataReader;
	}

	public Socket getSocket(String ip) {
		return mClients.get(ip);
	}

	/**
	 * An address with no entry counts as closed, which lets connectServer treat unknown and dead
	 * targets alike.
	 */
	public boolean isClose(String ip) {
		if(!isContains(ip))
			return true;
		else
			return mClients.get(ip).isClosed();
	}

	public boolean isContains(String ip){
		return mClients.containsKey(ip);
	}

	public TcpClient() {
		mClients = new ConcurrentHashMap<>();
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void setDataReader(IDataReader dataReader) {
		mDataReader = dataReader;
	}


	public void sendRequestData(final BaseDataRequest netData,  final String ip , final IDataRequestCallBack sendDataCallback){
		// The socket is looked up when the call is made; if none is registered, getOutputStream
		// throws NullPointerException inside the task, and the catch turns it into onSendFail.
		final Socket socket = getSocket(ip);
		//发送数据
		TcpServer.execute(new Runnable() {
			@Override
			public void run() {
				// One lock covers all of this client's sockets, so its sends run one at a time and
				// their bytes never interleave; the send callbacks run on the pool thread, not the
				// main looper.
				synchronized (sendLock){
					try {
						OutputStream outStream = socket.getOutputStream();
						DataOutputStream outputStream = new DataOutputStream(outStream);
						netData.writeRequestToServer(outputStream);
						PalLog.d(TAG, "sendData:success，" + " netData = " + netData.toString());
						if (sendDataCallback != null)
							sendDataCallback.onSendSuccess(netData);
					}catch (Exception e){
						e.printStackTrace();
						PalLog.e(TAG, "sendData:failed，" + " e = " + StackTrace2StringUtil.getStackMsg(e));
						if (sendDataCallback != null)
							sendDataCallback.onSendFail(netData);
					}
				}
			}
		});

	}






	/**
	 * @param targetIp          server ip地址
	 * @param port              server 端口号
	 * @param callback          连接回调
	 */
	public void connectServer(final String targetIp, final int port, final IConnectCallback callback) {
		// An existing entry is reused only while its socket is open, and here the callback runs on
		// the caller's thread rather than the main looper. A closed one is replaced below.
		if (!isClose(targetIp)){
			PalLog.d(TAG, "connectServer:client existed!");
			if (callback != null) {
				callback.onConnectSuccess(targetIp);
			}
			return;
		}

		TcpServer.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Socket socket = new Socket();
					// Blocks for at most 5000 ms; a timeout or refused connection raises
					// IOException and is reported through onConnectFail.
					socket.connect(new InetSocketAddress(targetIp, port), 5000);
					PalLog.d(TAG, "连接targetIp = " + targetIp + "成功");
					mClients.put(targetIp, socket);
					if (null != callback) {
						// Posted after mClients.put, so a request sent from the callback finds this
						// socket through getSocket(targetIp).
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onConnectSuccess(targetIp);
							}
						});
					}

					// 设置长连接
					socket.setKeepAlive(true);
					// The task captures mDataReader as it is at this moment, so setDataReader must
					// run before connecting for the reader to receive this socket's data.
					mReceiveDataTask = new ReceiveDataTask(socket, mDataReader);

					// 提交 recv 任务
					TcpServer.execute(mReceiveDataTask);
				}catch (IOException e){
					PalLog.d(TAG, "连接targetIp = " + targetIp + "失败，e = " + StackTrace2StringUtil.getStackMsg(e));
					if (null != callback) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onConnectFail(targetIp);
							}
						});
					}
				}
			}
		});
	}

	/**
	 * 关闭客户端
	 */
	public void stopClient() {
		if (mReceiveDataTask != null) {
			mReceiveDataTask.stopTask();
		}

		for (Socket socket : mClients.values()) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		mClients.clear();
	}

}
