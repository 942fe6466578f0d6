/*
 * Client side of the backup transfer, kept as one eagerly created instance that wraps a TcpClient
 * and receives the streams it reads. A caller connects with connectServer, which builds a
 * BackupDataClientEngine only after the connection succeeds; startRequestDb and every decoded
 * response are then forwarded to that engine. Incoming data goes from TcpClient into onStreamBack,
 * is turned into a response bean by NetBeanFactory, and is handed to the engine. The transport
 * callback is shared state: set it before connecting so the engine is built with it, or
 * setmITransportCallback passes it to an engine that already exists.
 */
package com.pelnenex.tortatix.backup.transport;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IConnectCallback;
import com.pelnenex.tortatix.backup.callback.IDataReader;
import com.pelnenex.tortatix.backup.callback.IDataRequestCallBack;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.engine.BackupDataClientEngine;
import com.pelnenex.tortatix.backup.transport.tcp.TcpClient;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BackupClient implements IDataReader {

    private static final String TAG = "BackUpClient";

    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * connection and one engine.
     */
    private static BackupClient sBackupClient = new BackupClient();

    /**
     * Empty until a connection succeeds, and then used as the destination of the end request in
     * stopClient.
     */
    private String mTargetIp;//目标机器的ip

    private TcpClient mTcpClient;

    private BackupDataClientEngine mBackupDataClientEngine;

    private ITransportCallback mITransportCallback;

    private BackupClient() {
        mTargetIp = "";
        mTcpClient = new TcpClient();
        // Registers this object as the reader that TcpClient hands received streams to, which is
        // how onStreamBack and onReadStreamFailed are reached.
        mTcpClient.setDataReader(this);
    }

    public static BackupClient getInstance() {
        return sBackupClient;
    }
    /**
     * 和服务端建立连接
     * @param targetIp
     * @param port
     * @param callback
     */
    public void connectServer(final String targetIp , final int port , final IConnectCallback callback){
        mTcpClient.connectServer(targetIp, port , new IConnectCallback(){

            @Override
            public void onConnectSuccess(String serverIp) {
                mTargetIp = serverIp;
                // The engine keeps whatever callback is set at this moment, and each successful
                // connect replaces any earlier engine.
                mBackupDataClientEngine = new BackupDataClientEngine(MyAppApplication.getContext() , mTcpClient , mTargetIp, mITransportCallback);
                callback.onConnectSuccess(serverIp);
            }

            @Override
            public void onConnectFail(String msg) {
                callback.onConnectFail(msg);
            }
        });
    }

    /**
     * 从服务器读取到流
     * @param inputStream
     * @throws IOException
     */
    @Override
    public void onStreamBack(InputStream inputStream) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        // The first byte of each message selects the bean kind, and that bean then parses the rest
        // of the stream. For an unknown type the method logs and returns without reading any
        // further bytes.
        int type = dataInputStream.readByte();
        BaseDataResponse baseDataResponse = NetBeanFactory.createResponseBean(type);
        if(baseDataResponse == null){
            PalLog.e(TAG , "onStreamBack:baseNetData is null!");
            return;
        }
        baseDataResponse.readAnswerFromServer(dataInputStream);
        dealAnswer(baseDataResponse);
    }

    /**
     * 处理响应包
     * @param baseDataResponse
     */
    private void dealAnswer(BaseDataResponse baseDataResponse){
        PalLog.d(TAG , "dealAnswer:" + baseDataResponse.toString());
        // A response that arrives before a successful connect finds no engine and is only logged.
        if(mBackupDataClientEngine != null){
            mBackupDataClientEngine.dealAnswer(baseDataResponse);
        }
    }

    /**
     * 停止client
     */
    public void stopClient(boolean isNeedSendMsg){
        if(isNeedSendMsg){
            final EndDataRequest endDataRequest = new EndDataRequest(2);
            // Both outcomes stop the client, so a failed send of the end request still tears the
            // connection down.
            mTcpClient.sendRequestData(endDataRequest,mTargetIp,  new IDataRequestCallBack() {
                @Override
                public void onSendSuccess(BaseDataRequest baseDataRequest) {
                    stopClientInner();
                }


                @Override
                public void onSendFail(BaseDataRequest baseDataRequest) {
                    stopClientInner();
                }
            });
        }else{
            stopClientInner();
        }
    }
    public void stopClientInner(){
        // The engine is stopped before the TcpClient it sends through.
        if(mBackupDataClientEngine != null){
            mBackupDataClientEngine.stopClient();
        }
        if(mTcpClient != null){
            mTcpClient.stopClient();
        }
    }

    /**
     * 请求备份DB
     *
     */
    public void startRequestDb(Context context){
        // Does nothing until connectServer has succeeded.
        if(mBackupDataClientEngine != null){
            mBackupDataClientEngine.startRequestDb(context);
        }
    }

    /**
     * 设置进度回调
     * @param mITransportCallback
     */
    public void setmITransportCallback(ITransportCallback mITransportCallback) {
        this.mITransportCallback = mITransportCallback;
        if(mBackupDataClientEngine != null){
            mBackupDataClientEngine.setmITransportCallback(mITransportCallback);
        }
    }


    @Override
    public void onReadStreamFailed(String s) {
        PalLog.e(TAG , "onReadStreamFailed:msg=" + s);
        if(mITransportCallback != null){
            mITransportCallback.onProgress(9);
        }
    }


    /**
     * client执行流程完后，清空数据
     */
    public void cleanData() {
        // Only this field is cleared; an existing engine keeps the callback it was given.
        mITransportCallback = null;
    }
}
