/*
 * Answers a peer's backup requests over TCP. dealRequest sorts each request by type: database
 * block requests are answered from DbFileReader, chat file requests from ChatFileReader, and an
 * end request stops the server. mTransportState records the phase reached so the chat phase's
 * start is reported once. Every reply goes through sendData, which resends a failed reply until
 * that reply's own limit.
 */
package com.pelnenex.tortatix.backup.transport.engine;

import android.content.Context;

import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.DbDataRequest;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IDataResponseCallBack;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.NetBeanFactory;
import com.pelnenex.tortatix.backup.transport.engine.reader.ChatFileReader;
import com.pelnenex.tortatix.backup.transport.engine.reader.DbFileReader;
import com.pelnenex.tortatix.backup.transport.tcp.TcpServer;
import com.pelnenex.tortatix.utils.PalLog;

public class BackupDataServerEngine {

    private static final String TAG = "BackupDataServerEngine";

    private Context mContext;
    private TcpServer mTcpServer;
    private String mTargetIp;
    private ChatFileReader mFileReader;
    private DbFileReader mDbReader;

    private int mTransportState;// 服务端传输的状态

    private ITransportCallback mITransportCallback;


    public BackupDataServerEngine(Context context, TcpServer tcpClient, String targetIp,
            ITransportCallback iTransportCallback) {
        mContext = context;
        mTcpServer = tcpClient;
        this.mTargetIp = targetIp;
        mDbReader = new DbFileReader(context);
        mITransportCallback = iTransportCallback;
    }


    /**
     * Zero lengths count as 10; state 3 sets the finished total to the cached db size instead of
     * adding to it.
     */
    private void callProgress(long dataLen, int transportState) {
        if (dataLen == 0L) {
            dataLen = 10;
        }

        if (transportState == 3) {

            BackupSize backupSize = BackupDataCache.getInstance().getBackupSize();
            if (backupSize != null) {
                BackupDataCache.getInstance().setFinishedDataSize(backupSize.getDbSize());
            }
        } else {
            BackupDataCache.getInstance().addFinishedDataSize(dataLen);
        }

        if (mITransportCallback != null) {
            mITransportCallback.onProgress(transportState);
        }

    }


    private void dealDbFileData(DbDataRequest dataRequest) {
        // The reply is sent before progress is counted, and its data length is what gets added.
        BaseDataResponse dataResponse = mDbReader.readServerBackupDb(dataRequest);
        sendData(dataResponse);

        callProgress(dataResponse.getDataLen(), 11);
        mTransportState = 11;
    }

    private void dealChatFileData(ChatFileDataRequest dataRequest) {

        // This holds while the state is still 0 or 11, so state 12 is reported once, at the first
        // chat file request; after that, state 13 keeps it from firing again.
        if (mTransportState < 12) {
            mTransportState = 12;
            callProgress(0, 12);
        }

        initDataReader();

        // If reading fails, a type 1 reply with the request's fields copied in is sent instead, so
        // the client still gets an answer for that request; no progress is counted for it.
        try {
            BaseDataResponse dataResponse = mFileReader.readChatFileData(dataRequest);

            sendData(dataResponse);
            long dataLen = dataResponse.getDataLen();
            mTransportState = 13;
            callProgress(dataLen, 13);

        } catch (Exception e) {
            e.printStackTrace();
            BaseDataResponse dataResponse = NetBeanFactory.createResponseBean(1);
            dataResponse.readRequestFieldValue(dataRequest);
            sendData(dataResponse);
        }
    }


    private void initDataReader() {
        if (mFileReader == null) {
            // No sender is passed, since the server only answers and never sends its own requests.
            mFileReader = new ChatFileReader(mContext, null);
        }
    }


    private void sendData(BaseDataResponse dataResponse) {
        mTcpServer.sendAnswerData(dataResponse, mTargetIp, new IDataResponseCallBack() {
            @Override
            public void onSendFail(BaseDataResponse baseResponse) {
                // A failed reply is resent as the same object until its count passes the limit;
                // then state 16 is reported and the reply is dropped.
                baseResponse.requestTimesPlus();

                if (baseResponse.isRequestTimesOverMax()) {
                    callProgress(0, 16);
                    PalLog.d(TAG, "onSendFail: 发送次数超限，传输失败！->" + baseResponse);
                } else {
                    PalLog.d(TAG, "onSendFail: 重试->" + baseResponse);
                    sendData(baseResponse);
                }
            }

            @Override
            public void onSendSuccess(BaseDataResponse baseResponse) {
                // Successful sends also raise the count.
                baseResponse.requestTimesPlus();
            }
        });
    }

    public void dealRequest(BaseDataRequest dataRequest) {

        int requestType = dataRequest.getType();

        switch (requestType) {
            case 0:
                dealDbFileData((DbDataRequest) dataRequest);
                break;
            case 1:
                dealChatFileData((ChatFileDataRequest) dataRequest);
                break;
            case 2:

                // The server is stopped before the result is handed on. When no callback is set,
                // the end request is stored in BackupDataCache instead.
                mTcpServer.stopServer();
                if (mITransportCallback != null) {
                    mITransportCallback.onFinished(((EndDataRequest) dataRequest).getResult());
                } else {
                    BackupDataCache.getInstance().setEndNetData((EndDataRequest) dataRequest);
                }

                break;
            default:
                PalLog.e(TAG, "dealAnswer:type=" + requestType);
        }
    }


    public void setmITransportCallback(ITransportCallback iTransportCallback) {
        this.mITransportCallback = iTransportCallback;
    }

    public void stopServer() {
        // Only the backup db file is deleted here; the TCP server is stopped elsewhere.
        if (mDbReader != null) {
            mDbReader.cleanBackupDbFile();
        }

    }

}
