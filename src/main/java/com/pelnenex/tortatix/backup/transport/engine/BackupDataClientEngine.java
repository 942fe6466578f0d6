/*
 * Pulls a backed-up database from a peer over TCP, one block at a time, and then hands it to the
 * readers that migrate it and fetch chat files. startRequestDb sends the first block request on a
 * background executor. Each reply comes back through dealAnswer, which sends the next request
 * until the server reports the file finished. The chat file and database readers send their own
 * requests back through sendNetData, so every request goes through sendData and its resend loop.
 * Progress totals and the repeat-request map live in the shared BackupDataCache singleton.
 */
package com.pelnenex.tortatix.backup.transport.engine;

import android.content.Context;

import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.backup.beans.DbDataRequest;
import com.pelnenex.tortatix.backup.beans.DbDataResponse;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.EndDataResponse;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.backup.callback.IDataRequestCallBack;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.engine.reader.ChatFileReader;
import com.pelnenex.tortatix.backup.transport.engine.reader.DbDataReader;
import com.pelnenex.tortatix.backup.transport.engine.reader.DbFileReader;
import com.pelnenex.tortatix.backup.transport.tcp.TcpClient;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.Map;
import java.util.concurrent.Callable;

public class BackupDataClientEngine implements ChatFileReader.INetDataSender {

    private static final String TAG = "BackupDataClientEngine";

    private Context mContext;
    private TcpClient mTcpClient;
    private String mTargetIp;
    private DbDataReader mDbDataReader;
    private ChatFileReader mFileReader;
    private DbFileReader mDbReader;

    private ITransportCallback mITransportCallback;


    public BackupDataClientEngine(Context context, TcpClient tcpClient, String targetIp,
            ITransportCallback iTransportCallback) {
        mContext = context;
        mTcpClient = tcpClient;
        this.mTargetIp = targetIp;
        mDbReader = new DbFileReader(context);
        mITransportCallback = iTransportCallback;
    }


    /**
     * A zero length is counted as 10, so each event still adds something to the finished total;
     * for example callProgress(0, 2) adds 10. State 3 instead sets the total to the backup's db
     * size, so the bar lands exactly on the database size whatever was added before, and is
     * skipped when no BackupSize is cached.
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


    private void dealChatFileData(ChatFileDataResponse dataResponse) {

        // Readers are built lazily, so chat file data arriving first still finds a reader.
        initDataReader();

        mFileReader.notifyChatFileNetData(dataResponse);
    }


    private void dealDbFileData(DbDataResponse dataResponse) {
        //如果有数据，就写入数据
        if (dataResponse.getDataLen() > 0) {

            // 判断数据是否正常，如果正常则存数据，如果不正常，则重新请求
            if (!dataResponse.isReceiveDataMd5Right()) {
                PalLog.e(TAG, "dealDbFileData:MD5 error!");

                //获取数据相同请求的map
                Map<BaseDataRequest, BaseDataRequest> repeatRequestMap = BackupDataCache.getInstance()
                        .getRepeatRequestMap();
                BaseDataRequest newReq = dataResponse.createRequestContinue();
                // Looking the continuation up in the cache reuses the equal request from an
                // earlier failed try, so its response count keeps growing across retries instead
                // of starting fresh with each new object.
                BaseDataRequest cacheReq = repeatRequestMap.get(newReq);

                if (cacheReq == null) {
                    repeatRequestMap.put(newReq, newReq);
                } else {
                    newReq = cacheReq;
                }

                //判断该请求当前重复的次数，即被返回多少次
                if (!newReq.isReceiveResponseTimesOverMax()) {
                    //未达到最大请求次数则再次发起请求
                    newReq.receiveResponseTimesPlus();
                    PalLog.d(TAG, "dealDbFileData: 未到达最大请求次数，再次发起请求：" + newReq);
                    sendData(newReq);
                } else {
                    //超过最大请求次数仍然返回还是不正确，就认为该文件传输失败
                    callProgress(0, 2);
                    //主动停止数据传送
                    sendData(new EndDataRequest(1));

                    PalLog.d(TAG, "dealDbFileData: 数据库文件请求次数超限，传输失败！");
                }
                return;
            }
            // A block is written only after its MD5 check has passed. A block that can't be saved
            // fails the transfer, as a block past the retry limit does.
            if (!mDbReader.writeDbOneBlockData(dataResponse.getFileData())) {
                PalLog.e(TAG, "dealDbFileData: save data to file failed!");
                callProgress(0, 2);
                sendData(new EndDataRequest(1));
                return;
            }
        }

        //如果服务端告诉已经数据已经传输完成，则结束任务
        if (dataResponse.isReceiveFileFinished()) {
            // The block was already checked, so the temp file now holds the whole database and is
            // moved to its real place before the migration starts.
            mDbReader.saveTempDbToReal();
            PalLog.e(TAG, "dealDbFileData:db save finished!! mode=" + BackupDataCache.getInstance().getBackupSize().getMode());
            callProgress(0, 3);

            // Only mode 0 sends an end request here, and that request's successful send stops the
            // TCP client; other modes keep the connection open for the chat file phase.
            if (BackupDataCache.getInstance().getBackupSize().getMode() == 0) {
                //模式为0时，直接向服务端发起一个传输结束请求
                sendData(new EndDataRequest(0));
            }

            nextProcessAfterDb();
        } else {
            //如果还没有传输完成，则继续请求
            callProgress(dataResponse.getDataLen(), 1);

            DbDataRequest dbRequert = (DbDataRequest) dataResponse.createRequestContinue();

            //设置下次index
            long nextStartIndex = dataResponse.getStart() + dataResponse.getDataLen();

            // A sum of zero means an empty block at offset 0, which would ask for the same range
            // again, so it is moved to 1048576, the block length used by the first request.
            if (nextStartIndex == 0) {
                PalLog.d(TAG, "dealDbFileData: 请求数据的长度和索引异常，进行纠正！");
                nextStartIndex = 1048576L;
            }
            dbRequert.setStart(nextStartIndex);

            sendData(dbRequert);
        }
    }


    /**
     * Readers are created once, but the callback is set again on every call, so a callback set
     * later through setmITransportCallback reaches them at the next call.
     */
    private void initDataReader() {
        if (mFileReader == null) {
            mFileReader = new ChatFileReader(mContext, this);
        }

        mFileReader.setmITransportCallback(mITransportCallback);

        if (mDbDataReader == null) {
            // The migration reader is given the backup db file path and the chat file reader, so
            // both phases share one ChatFileReader.
            mDbDataReader = new DbDataReader(mContext, mDbReader.getBackupDbFile().getAbsolutePath(), mFileReader);
        }

        mDbDataReader.setmITransportCallback(mITransportCallback);
    }


    private void nextProcessAfterDb() {

        PalLog.e(TAG, "nextProcessAfterDb:!!");
        initDataReader();

        mDbDataReader.startMigrationDbToInnerDb();

    }


    @Override
    public void sendNetData(BaseDataRequest dataRequest) {
        sendData(dataRequest);
    }

    private void sendData(BaseDataRequest dataRequest) {
        mTcpClient.sendRequestData(dataRequest, mTargetIp, new IDataRequestCallBack() {
            @Override
            public void onSendFail(BaseDataRequest baseRequest) {
                // The same request object is resent, so its own send count limits the retries.
                baseRequest.requestTimesPlus();
                if (baseRequest.isRequestTimesOverMax()) {
                    //主动发送结束传输（即客户端主动断开连接）不回调回退
                    if (baseRequest instanceof EndDataRequest) {
                        return;
                    }
                    callProgress(0, 9);
                    PalLog.d(TAG, "onSendFail: 发送次数超限，传输失败！->" + baseRequest);
                } else {
                    PalLog.d(TAG, "onSendFail: 重试->" + baseRequest);
                    sendData(baseRequest);
                }
            }

            @Override
            public void onSendSuccess(BaseDataRequest baseDataRequest) {
                //在这里处理主动关闭客户端的请求
                if (baseDataRequest instanceof EndDataRequest) {
                    // The client closes only after the end request has been sent, so the peer
                    // receives it first.
                    mTcpClient.stopClient();
                }
            }
        });
    }

    public void dealAnswer(BaseDataResponse dataResponse) {

        int responseType = dataResponse.getType();

        switch (responseType) {
            case 0:
                dealDbFileData((DbDataResponse) dataResponse);
                break;
            case 1:
                ChatFileDataResponse dataRequest = (ChatFileDataResponse) dataResponse;
                dealChatFileData(dataRequest);
                // Progress is reported after the chat reader has taken the data, using the
                // response's data length.
                callProgress(dataRequest.getDataLen(), 7);
                break;
            case 2:
                if (mITransportCallback != null) {
                    mITransportCallback.onFinished(((EndDataResponse) dataResponse).getResult());
                }
                break;
            default:
                PalLog.e(TAG, "dealAnswer:type=" + responseType);
        }

    }


    public void setmITransportCallback(ITransportCallback iTransportCallback) {
        this.mITransportCallback = iTransportCallback;
    }

    public void startRequestDb(Context context) {

        Task.call(new Callable<Object>() {
            @Override
            public Object call() {

                // A finished backup file left from an earlier run is deleted, so the download
                // starts again from an empty file.
                boolean isBackupFinished = mDbReader.isDbFileBackupFinished();


                if (isBackupFinished) {
                    PalLog.d(TAG, "startRequestDb:db has already! clean it!");
                    mDbReader.cleanBackupDbFile();
                }
                DbDataRequest dataRequest = new DbDataRequest();
                dataRequest.setLen(1048576);
                // Starting at the temp file's current size resumes a partial download instead of
                // requesting bytes already saved.
                dataRequest.setStart(mDbReader.getTempDbFileSize());

                sendData(dataRequest);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Readers are cancelled before the backup file is deleted.
     */
    public void stopClient() {

        if (mDbDataReader != null) {
            mDbDataReader.cancelTask();
        }

        if (mFileReader != null) {
            mFileReader.cancelTask();
        }

        if (mDbReader != null) {
            mDbReader.cleanBackupDbFile();
        }

    }


}
