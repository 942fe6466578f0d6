/*
 * Picks the download handler for a chat message and caches one handler per body type and subtype
 * in a static map, so all messages of the same kind share an instance. The handler class is chosen
 * from the passed type string, but the cache key comes from the message body, so whichever type
 * string first fills a key decides the handler for that key.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.text.TextUtils;

import com.pelnenex.tortatix.activity.chat.chat_interface.MsgDownloadProgress;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class MsgDownLoadProgressFactory {

    private static final String TAG = "MsgDownLoadProgressFactory";

    /**
     * Lives for the whole process and is never cleared or bounded.
     */
    private static HashMap<String, MsgDownloadProgress> mMap = new HashMap<>();


    /**
     * An unknown type logs an error and returns null. Nothing is cached for it, so the same lookup
     * fails again on every call.
     */
    private static MsgDownloadProgress createMsgDownloadProgress(String msgTpe, ChatMsg chatMsg) {
        if ("img".equals(msgTpe)) {
            return new ImageMsgDownload();
        } else if ("mov".equals(msgTpe)) {
            return new MovMsgDownload();
        } else if ("file".equals(msgTpe)) {
            return new FileMsgDownload();
        } else if ("mix".equals(msgTpe)) {
            return new MixImageDownload();
        }

        PalLog.e(TAG, "getMsgDownloadProgress not support this type = " + msgTpe);
        return null;
    }

    /**
     * The type alone serves as the key when there is no subtype. For example, type "img" with
     * subtype "gif" gives "img_gif", and type "img" alone gives "img".
     */
    private static String getKey(ChatMsg chatMsg) {
        String key = "";

        if (TextUtils.isEmpty(chatMsg.getBody().getSubtype())) {
            key = chatMsg.getBody().getType();
        } else {
            key = chatMsg.getBody().getType() + "_" + chatMsg.getBody().getSubtype();
        }

        return key;
    }

    public static MsgDownloadProgress getMsgDownloadProgress(String msgTpe, ChatMsg chatMsg) {
        // An empty type returns null before the message is read. Past this point the message and
        // its body must be non-null, since getKey reads them directly.
        if (StringUtils.isEmpty(msgTpe)) {
            PalLog.e(TAG, "getMsgDownloadProgress not support this type error");
            return null;
        }

        String key = getKey(chatMsg);
        MsgDownloadProgress msgDownloadProgress = mMap.get(key);
        if (msgDownloadProgress == null) {
            msgDownloadProgress = createMsgDownloadProgress(msgTpe, chatMsg);
            if (msgDownloadProgress == null) {
                return null;
            } else {
                mMap.put(key, msgDownloadProgress);
                return msgDownloadProgress;
            }
        } else {
            return msgDownloadProgress;
        }
    }
}
