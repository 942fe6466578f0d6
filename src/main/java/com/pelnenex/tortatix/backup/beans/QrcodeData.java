/*
 * Builds and parses the payload of a backup pairing QR code. The ip, port, code, sizes and backup
 * mode are serialized to JSON with Gson, encrypted with AESCrypt under MemoryMgr's self code, and
 * placed under the "param" key of a URL from QrCodeBuilder. Reading reverses this: convertToObj
 * decrypts and parses, isContainDbSize checks for the dbSize key, and gotoClientBackUpPage
 * forwards the still-encrypted value to the client activity. Size fields hold kilobytes, and
 * buildBackupSize turns them back into bytes.
 */
package com.pelnenex.tortatix.backup.beans;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.activity.scan.QrCodeBuilder;
import com.pelnenex.tortatix.backup.activity.client.BackupClientConnectAndSendActivity;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.AESCrypt;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrcodeData {
    private static final String TAG = "QrcodeData";
    private static final String ENCODE_TYPE = "UTF-8";
    public static final int BACKUP_MODE_SIMPLE = 0;
    public static final int BACKUP_MODE_ALL = 1;
    public static String PARAM_KEY_NAME = "param";

    @SerializedName("type")
    private int type = BACKUP_MODE_SIMPLE;
    @SerializedName("ip")
    private String ip;
    @SerializedName("port")
    private int port;
    @SerializedName("code")
    private String code;
    @SerializedName("size")
    private int size;
    @SerializedName("dbSize")
    private int dbSize;

    public QrcodeData() {
    }

    public QrcodeData(String ip, int port, String code, int size, int dbSize, int type) {
        this.ip = ip;
        this.port = port;
        this.code = code;
        this.size = size;
        this.dbSize = dbSize;
        this.type = type;
    }

    /**
     * 将json字符串转换为对象
     */
    public static QrcodeData convertToObj(String json) {
        try {
            // Decryption uses the self code of the device doing the parsing, so only a payload
            // encrypted under the same code decodes. Any failure, including malformed JSON, yields
            // null rather than an exception.
            String decryptStr = AESCrypt.decrypt(MemoryMgr.getInstance().getSelfCode(), json);
            Gson qrcodeData = GsonUtil.getInstance().getGson();
            return qrcodeData.fromJson(decryptStr, QrcodeData.class);
        } catch (Exception e) {
            PalLog.d(TAG, "convertToObj:error! " + e.getMessage());
            return null;
        }
    }

    private String convertToString() {
        String json = GsonUtil.getInstance().getGson().toJson(this);
        try {
            return AESCrypt.encrypt(MemoryMgr.getInstance().getSelfCode(), json);
        } catch (Exception e) {
            PalLog.d(TAG, "convertToString:error! " + e.getMessage());
        }
        return null;
    }

    public static void gotoClientBackUpPage(Context context, Map<String, String> params) {
        String json = params.get(PARAM_KEY_NAME);
        // Only a missing or empty entry is rejected; the value is handed on as-is, without
        // decrypting or validating it.
        if (TextUtils.isEmpty(json)) {
            PalLog.d(TAG, "gotoClientBackUpPage:param is null>error!");
            return;
        }
        BackupClientConnectAndSendActivity.gotoThisPage(context, json);
    }

    public static boolean isContainDbSize(String json) {
        try {
            String data = AESCrypt.decrypt(MemoryMgr.getInstance().getSelfCode(), json);
            // A plain substring test on the decrypted text. A payload without the key would parse
            // dbSize as 0, and this test separates that case from a real zero.
            return data.contains("dbSize");
        } catch (Exception e) {
            PalLog.d(TAG, "convertToObj:error! " + e.getMessage());
            return false;
        }
    }

    public BackupSize buildBackupSize() {
        // Converts kilobytes back to bytes. The long multiply with 1024L avoids int overflow, e.g.
        // a size of 3,000,000 gives 3,072,000,000 bytes.
        return new BackupSize(this.type
                , this.size * 1024L
                , this.dbSize * 1024L);
    }

    /**
     * 创建完整的url
     */
    public String createQrcodeUrl() {

        Map<String, String> params = new HashMap<>();
        // Null here means serialization or encryption failed, and the URL is then null too.
        String p = convertToString();
        if (TextUtils.isEmpty(p)) {
            return null;
        }
        params.put(PARAM_KEY_NAME, p);
        return QrCodeBuilder.buildNprUrl("7", params);
    }

    public String getCode() {
        return code;
    }

    public int getDbSize() {
        return dbSize;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDbSize(int dbSize) {
        this.dbSize = dbSize;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QrcodeData{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", code='" + code + '\'' +
                ", size=" + size +
                ", dbSize=" + dbSize +
                ", type=" + type +
                '}';
    }
}
