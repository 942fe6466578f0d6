/*
 * Server side of the backup transfer, kept as one eagerly created instance that wraps a TcpServer
 * and serves as both its stream reader and its new-connection listener. startServer begins
 * listening. When a client connects, onNewConnectionCallBack stores its socket, builds a
 * BackupDataServerEngine bound to that client's address, and announces the connection on EventBus.
 * Each incoming stream is decoded in onStreamBack through NetBeanFactory into a request bean and
 * passed to the engine. The transport callback is shared with the engine and should be set before
 * a client connects, or passed on later through setmITransportCallback.
 */
package com.pelnenex.tortatix.backup.transport;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.backup.beans.EndDataResponse;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IDataReader;
import com.pelnenex.tortatix.backup.callback.IDataResponseCallBack;
import com.pelnenex.tortatix.backup.callback.INewConnectionCallback;
import com.pelnenex.tortatix.backup.callback.IStartServerCallback;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.engine.BackupDataServerEngine;
import com.pelnenex.tortatix.backup.transport.tcp.TcpServer;
import com.pelnenex.tortatix.eventbus.backup.EBBackupClientConnected;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import de.greenrobot.event.EventBus;

public class BackupServer implements IDataReader, INewConnectionCallback {

    private static final String TAG = "BackUpServer";

    /**
     * Created when the class loads, so all callers share one listening server, one client socket
     * and one engine.
     */
    private static BackupServer sBackUpServer = new BackupServer();

    private ITransportCallback mITransportCallback;

    private BackupDataServerEngine mBackupDataServerEngine;
    /**
     * The most recently accepted client; it is null until the first connection and is replaced by
     * each later one.
     */
    private Socket mClientSocket;

    private TcpServer mTcpServer;

    private BackupServer() {
        mTcpServer = new TcpServer();
        // These registrations are how onStreamBack, onReadStreamFailed and the two connection
        // callbacks get called.
        mTcpServer.setDataReader(this);
        mTcpServer.setmINewConnectionCallback(this);
    }

    public static BackupServer getInstance() {
        return sBackUpServer;
    }

    /**
     * 启动服务器
     * @param ip
     * @param port
     * @param callback
     */
    public void startServer(String ip , int port , IStartServerCallback callback){
        mTcpServer.startServer(ip,port,callback);
    }

    /**
     * 停止服务器
     */
    public void stopServer(boolean isNeedSendRequest){
        PalLog.e(TAG , "stopServer:isSendCancelMsg=" + isNeedSendRequest);
        if(isNeedSendRequest){
            final EndDataResponse endDataResponse = new EndDataResponse(2);
            // A client must have connected first, because mClientSocket is dereferenced here to
            // address the end response. The server is stopped whether the send succeeds or fails.
            mTcpServer.sendAnswerData(endDataResponse, mClientSocket.getInetAddress().getHostAddress(), new IDataResponseCallBack() {
                @Override
                public void onSendSuccess(BaseDataResponse baseDataResponse) {
                    stopServerInner();
                }

                @Override
                public void onSendFail(BaseDataResponse baseDataResponse) {
                    stopServerInner();
                }
            });
        }else{
            stopServerInner();
        }

    }
    private void stopServerInner(){
        if(mBackupDataServerEngine != null){
            // Stops the engine before the TcpServer it sends through.
            mBackupDataServerEngine.stopServer();
        }
        mTcpServer.stopServer();
    }

    public void sendMsg(){

    }

    /**
     * 从客户端读取到流
     * @param inputStream
     * @throws IOException
     */
    @Override
    public void onStreamBack(InputStream inputStream) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        // The first byte selects the request kind, and that bean reads the rest of the message
        // itself. An unknown type is logged and the remaining bytes are left unread.
        int type = dataInputStream.readByte();
        BaseDataRequest baseDataRequest = NetBeanFactory.createRequestBean(type);
        if(baseDataRequest == null){
            PalLog.e(TAG , "onStreamBack:baseNetData is null!");
            return;
        }
        baseDataRequest.readRequestFromClient(dataInputStream);
        dealRequest(baseDataRequest);
    }
    /**
     * 处理请求
     */
    private void dealRequest(BaseDataRequest baseDataRequest){
        PalLog.e(TAG , "dealRequest:baseNetData=" + baseDataRequest.toString());
        // A request that arrives before any client connection has built an engine is only logged.
        if(mBackupDataServerEngine != null){
            mBackupDataServerEngine.dealRequest(baseDataRequest);
        }
    }

    /**
     * 设置进度回调
     * @param mITransportCallback
     */
    public void setmITransportCallback(ITransportCallback mITransportCallback) {
        this.mITransportCallback = mITransportCallback;
        if(mBackupDataServerEngine != null){
            mBackupDataServerEngine.setmITransportCallback(mITransportCallback);
        }
    }

    /**
     * 清空回调
     */
    public void cleanData(){
        mITransportCallback = null;
        // The engine is given null as well, not just this field.
        if(mBackupDataServerEngine != null){
            mBackupDataServerEngine.setmITransportCallback(null);
        }
    }


    @Override
    public void onReadStreamFailed(String s) {
        if(mITransportCallback != null){
            mITransportCallback.onProgress(16);
        }
    }

    /**
     * 与客户端建立了连接
     */
    @Override
    public void onNewConnectionCallBack(Socket socket) {
        PalLog.e(TAG , "onNewConnectionCallBack:socket!");
        mClientSocket = socket;
        // The engine keeps the callback set at this moment and replaces any engine built for an
        // earlier client.
        mBackupDataServerEngine = new BackupDataServerEngine(MyAppApplication.getContext(), mTcpServer, mClientSocket.getInetAddress().getHostAddress(), mITransportCallback);

        // The event is posted after the engine exists, so requests are already handled by the time
        // subscribers react to the connection.
        EventBus.getDefault().post(new EBBackupClientConnected());
    }
    @Override
    public void onConnectionDisconnected(String clientIp) {
        PalLog.e(TAG , "onConnectionDisconnected:ip=" + clientIp);
        if(mITransportCallback != null){
            // A dropped client is reported as a failure that carries its address, while the engine
            // and socket fields are left as they are.
            mITransportCallback.onFailed("onConnectionDisconnected! ip=" + clientIp);
        }
    }
}
