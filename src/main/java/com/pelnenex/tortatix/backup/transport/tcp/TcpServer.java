/*
 * Accepts TCP connections from backup peers, keeps each accepted socket by its host address and
 * sends answers back over them. It also owns the static cached thread pool on which TcpServer,
 * TcpClient and the receive tasks run. startServer binds the port and runs an accept loop on the
 * pool; each new socket gets a ReceiveDataTask feeding the shared IDataReader and is announced
 * through the new-connection callback. sendAnswerData writes to a socket it looks up, under
 * sendLock, and stopServer closes the clients and the server socket.
 */
package com.pelnenex.tortatix.backup.transport.tcp;

import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IDataReader;
import com.pelnenex.tortatix.backup.callback.IDataResponseCallBack;
import com.pelnenex.tortatix.backup.callback.INewConnectionCallback;
import com.pelnenex.tortatix.backup.callback.IStartServerCallback;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

public class TcpServer {
	private static final String TAG = "TcpServer";
	private ReceiveDataTask mReceiveDataTask;
	private ServerSocket mServerSocket;
	/**
	 * Keyed by the peer's host address, so a second connection from the same address replaces the
	 * earlier entry in the map.
	 */
	private Map<String, Socket> mClients;
	private IDataReader mDataReader;

	// 发送锁，防止发送混乱
	private final Object sendLock = new Object();
	private INewConnectionCallback mINewConnectionCallback;

	public IDataReader getDataReader() {
		return mDataReader;
	}

	public Socket getSocket(String ip) {
		return mClients.get(ip);
	}

	public INewConnectionCallback getmINewConnectionCallback() {
		return mINewConnectionCallback;
	}

	/**
	 * Gives threads the names tcp-0, tcp-1, tcp-2, and so on.
	 */
	private static int threadIndex = 0;

	/**
	 * Threads shared by accept loops, receive tasks and sends. Each accept loop and receive
	 * task keeps a thread, so the pool grows as needed and sends do not wait behind them.
	 */
	private static ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "tcp-" + threadIndex);
			threadIndex++;
			return thread;
		}
	});

	/**
	 * True only once shutdownNow has run and every running task has finished.
	 */
	public static boolean isClose(){
		return EXECUTOR.isTerminated();
	}

	public static void execute(Runnable runnable){
		EXECUTOR.execute(runnable);
	}

	public static void submit(FutureTask futureTask){
		EXECUTOR.submit(futureTask);
	}



	public static void close(){
		// Interrupts running workers; any later execute or submit throws
		// RejectedExecutionException, because the pool is static and is not recreated.
		EXECUTOR.shutdownNow();
	}

	public void sendAnswerData(final BaseDataResponse netData, final String ip , final IDataResponseCallBack sendDataCallback){
		// A missing socket makes getOutputStream throw NullPointerException inside the task, which
		// is reported as onSendFail.
		final Socket socket = getSocket(ip);
		//发送数据
		execute(new Runnable() {
			@Override
			public void run() {
				synchronized (sendLock){
					try {
						OutputStream outputStream = socket.getOutputStream();
						DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
						netData.writeAnswerToClient(dataOutputStream);
						PalLog.d(TAG, "sendData:success，" + " netData = " + netData.toString());
						if (sendDataCallback != null)
							sendDataCallback.onSendSuccess(netData);
					}catch (Exception e){
						e.printStackTrace();
						PalLog.e(TAG, "sendData:failed，" + " e = " + e.getMessage());
						if (sendDataCallback != null){
							sendDataCallback.onSendFail(netData);
						}
					}
				}
			}
		});
	}

	public void setmINewConnectionCallback(INewConnectionCallback libManger) {
		this.mINewConnectionCallback = libManger;
	}

	public void setDataReader(IDataReader dataReader) {
		mDataReader = dataReader;
	}

	public TcpServer() {
		mClients = new ConcurrentHashMap<>();
	}

	/**
	 * 启动服务
	 *
	 * @param port  指定服务运行端口号
	 * @param startServerCallback   服务启动监听回调
	 */
	public void startServer(final String ip, final int port, final IStartServerCallback startServerCallback) {

		// 关闭已有的 ServerSocket
		if (mServerSocket != null) {
			try {
				mServerSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		execute(new Runnable() {
			@Override
			public void run() {
				final ServerSocket serverSocket;
				try {
					// Binds the port on all local addresses; ip is not used for binding and is
					// only passed back in the success callback.
					serverSocket = new ServerSocket(port);
					mServerSocket = serverSocket;
					PalLog.d(TAG , "startServer:open server port = " + port);
				} catch (IOException e) {
					PalLog.e(TAG, "startServer:bind server error!，e = " + e.getMessage());
					if (null != startServerCallback) startServerCallback.onStartServerFail(e.getMessage());
					return;
				}

				if (null != startServerCallback) startServerCallback.onStartServerSuccess(ip, port);

				// Runs until accept fails, holding its pool thread for as long as the server
				// socket is open.
				while (true) {
					try {
						Socket socket = serverSocket.accept();
						String clientIp = socket.getInetAddress().getHostAddress();
						PalLog.e(TAG , "startServer:new user connect! ipAddress=" + clientIp);
						// 收数据任务
						mReceiveDataTask = new ReceiveDataTask(socket, mDataReader);
						// Registered before the callback, so the callback can reach this socket
						// through getSocket.
						mClients.put(clientIp, socket);
						// 提交 recv 任务
						execute(mReceiveDataTask);
						if (mINewConnectionCallback != null){
							mINewConnectionCallback.onNewConnectionCallBack(socket);
						}

					} catch (IOException e) {
						e.printStackTrace();
						PalLog.e(TAG, "startServer:accept()failed!，e = " + e.getMessage());
						try {
							// Any accept failure closes the server socket and stops accepting,
							// while clients already accepted stay in mClients.
							serverSocket.close();
						} catch (IOException e1) {
							e1.printStackTrace();
							PalLog.e(TAG, "startServer:关闭端口号，e = " + e1.getMessage());
						}
						break;
					}
				}
			}
		});

	}

	/**
	 * 关闭服务
	 */
	public void stopServer() {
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

		try {
			// mServerSocket is null until startServer has bound a socket.
			if (mServerSocket != null) {
				mServerSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
