/*
 * Process-wide singleton holding the receiving side's backup session state: the announced
 * BackupSize, the connection ip and port, counters of received bytes and merged chat databases,
 * and collections for detecting repeated requests. The progress methods turn these counters into
 * 0–100 percentages for the screen. getQrcodeString packs ip, port and sizes into a QR payload.
 * cleanMemory clears the session objects, while resetProgress zeroes the counters, so starting a
 * fresh session needs both.
 */
package com.pelnenex.tortatix.backup;

import android.text.TextUtils;

import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.QrcodeData;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.BaseMemory;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 备份数据 接收客户端 静态数据缓存类
 */
public class BackupDataCache extends BaseMemory{

    /** 发送聊天文件的占比 */
    private static final int TRANSPORT_PERCENT = 70;
    /** 聊天文件 合并数据库的占比 */
    private static final int WRITE_DB_PERCENT = 30;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BackupDataCache sBackupDataCache;
    private volatile BackupSize backupSize;
    private String dbFilePath;
    private volatile EndDataRequest endNetData;
    private volatile int port = 10000;
    private volatile String ip = "";

    /**
     * Number of chat databases to merge; it is the denominator of the merge progress, and 0 means
     * no merge progress is reported.
     */
    private volatile int totalChatCount = 0;

    private volatile int finishedChatDbCount = 0;

    /**
     * Bytes received so far, counting database bytes and chat-file bytes together;
     * calculateClientChatFileProgress subtracts the database size from it.
     */
    private volatile long finishedDataSize = 0;

    /**
     * 重复接收到请求逻辑用的集合
     */
    private volatile Set<String> finishedChatRoomSet = Collections.synchronizedSet(new HashSet<String>());
    /**
     * 多次检测是否接收到本次请求用的
     */
    private Map<BaseDataRequest, BaseDataRequest> repeatRequestMap = Collections.synchronizedMap(new HashMap<BaseDataRequest, BaseDataRequest>());

    private static final String TAG = "BackupDataCache";

    public static BackupDataCache getInstance() {
        if (sBackupDataCache == null) {
            synchronized (BackupDataCache.class) {
                if (sBackupDataCache == null) {
                    sBackupDataCache = new BackupDataCache();
                }
            }
        }
        return sBackupDataCache;
    }

    public BackupDataCache() {

    }

    /**
     * Adds one received file's size to the running byte total used by every progress method.
     */
    public void addFinishedDataSize(final long fileSize) {
        this.finishedDataSize += fileSize;
    }

    /**
     * 计算客户端发送所有文件的进度
     *
     * @return int
     */
    public int calculateClientChatFileProgress() {
        // Example: total size 1000, dbSize 200, finished 600. Chat bytes are 400 of 800, giving
        // 50. If finished is still below dbSize, chat bytes clamp to 0. If a small transfer rounds
        // down to 0%, it is raised to 1% so the bar shows movement.
        final BackupSize backupSize = getBackupSize();
        if (backupSize != null && backupSize.getSize() != 0) {
            long dbSize = backupSize.getDbSize();
            long chatFileSize = getFinishedDataSize() - dbSize;
            if (chatFileSize < 0) {
                chatFileSize = 0;
            }
            //客户端只计算聊天文件的进度
            long chatTotalSize = backupSize.getSize() - dbSize;
            int finalPercent = chatTotalSize > 0 ? (int) (chatFileSize * 100 / chatTotalSize) : 0;
            if (chatFileSize > 0 && finalPercent == 0) {
                finalPercent = 1;
            }
            return finalPercent;
        }
        PalLog.d(TAG, "calculateClientChatFileProgress:backupSize is null>error!");
        return 0;
    }

    /**
     * 计算客户端合并数据库进度
     *
     * @return int
     */
    public int calculateClientDbMergeProgress() {
        // Integer percentage of merged databases, for example 3 of 4 gives 75.
        final int total = totalChatCount;
        if (total == 0) {
            return 0;
        }
        return getFinishedChatDbCount() * 100 / total;
    }

    /**
     * 计算客户端接收数据库进度
     *
     * @return int
     */
    public int calculateClientDbReceiveProgress() {
        final BackupSize backupSize = getBackupSize();
        if (backupSize != null && backupSize.getSize() != 0) {
            // Received bytes over the database size only, for example 50 of 200 gives 25; the
            // guard checks the total size, not dbSize.
            return (int) (getFinishedDataSize() * 100 / backupSize.getDbSize());
        }
        PalLog.d(TAG, "calculateClientDbReceiveProgress:backupSize is null>error!");
        return 0;
    }

    /**
     * 计算客户端发送所有文件的进度
     *
     * @return int
     */
    public int calculateClientProgress() {
        final BackupSize backupSize = getBackupSize();
        if (backupSize != null && backupSize.getSize() != 0) {
            // Bytes received count for up to 70 points and merged databases for up to 30. Example:
            // 500 of 1000 bytes gives 35, and 2 of 4 databases adds 15, for 50. The compound +=
            // truncates the double back to int.
            int tempPercent = (int) (getFinishedDataSize() * 1.0 / backupSize.getSize() * TRANSPORT_PERCENT);
            //再加上数据库合并的进度
            if (totalChatCount != 0) {
                tempPercent += finishedChatDbCount * 1.0 / totalChatCount * WRITE_DB_PERCENT;
            }
            return tempPercent;
        }
        PalLog.d(TAG, "onProgress:backupSize is null>error!");
        return 0;
    }

    public void cleanFinishedChatRoomSet() {
        finishedChatRoomSet.clear();
    }


    @Override
    public void cleanMemory() {
        backupSize = null;
        finishedChatRoomSet.clear();
        endNetData = null;
        repeatRequestMap.clear();
    }

    public BackupSize getBackupSize() {
        return backupSize;
    }

    public String getDbFilePath() {
        return dbFilePath;
    }

    public EndDataRequest getEndNetData() {
        return endNetData;
    }

    public int getFinishedChatDbCount() {
        return finishedChatDbCount;
    }

    public int getFinishedChatRoomCount() {
        return finishedChatRoomSet.size();
    }

    public long getFinishedDataSize() {
        return finishedDataSize;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getQrcodeString() {
        // A payload is built only once a BackupSize is known and an ip is set; otherwise the empty
        // string is returned. The sizes go in their K form.
        if (backupSize != null && !TextUtils.isEmpty(ip)) {
            QrcodeData qrcodeData = new QrcodeData();
            qrcodeData.setIp(ip);
            qrcodeData.setPort(port);
            qrcodeData.setType(backupSize.getMode());
            qrcodeData.setCode(MemoryMgr.getInstance().getSelfCode());
            qrcodeData.setSize(backupSize.getSizeK());
            qrcodeData.setDbSize(backupSize.getDbSizeK());
            return qrcodeData.createQrcodeUrl();
        }
        return "";
    }

    /**
     * 获取检测是否接收到本次请求用的集合
     *
     * @return 请求集合
     */
    public Map<BaseDataRequest, BaseDataRequest> getRepeatRequestMap() {
        // Returns the live synchronized map itself; callers iterating it must synchronize on the
        // map.
        return repeatRequestMap;
    }
    public int getTotalChatCount() {
        return totalChatCount;
    }

    /**
     * Because this is a set, a room id reported twice counts once in getFinishedChatRoomCount.
     */
    public void putFinishedChatRoom(final String uid) {
        finishedChatRoomSet.add(uid);
    }

    //resets the progress about the received data and merged data
    public void resetProgress() {
        // finishedChatRoomSet is left alone here; cleanFinishedChatRoomSet or cleanMemory clears
        // it.
        this.totalChatCount = 0;
        this.finishedChatDbCount = 0;
        this.finishedDataSize = 0;
    }

    public void setBackupSize(BackupSize backupSize) {
        this.backupSize = backupSize;
    }

    public void setDbFilePath(String dbFilePath) {
        this.dbFilePath = dbFilePath;
    }

    public void setEndNetData(EndDataRequest endNetData) {
        this.endNetData = endNetData;
    }

    public void setFinishedChatDbCount(int finishedChatDbCount) {
        this.finishedChatDbCount = finishedChatDbCount;
    }
    public void setFinishedDataSize(long finishedDataSize) {
        this.finishedDataSize = finishedDataSize;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTotalChatCount(int totalChatCount) {
        this.totalChatCount = totalChatCount;
    }
}
