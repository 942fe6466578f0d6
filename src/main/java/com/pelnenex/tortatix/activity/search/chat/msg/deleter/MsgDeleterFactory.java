/*
 * Hands out one shared deleter per message type string, creating it on the first request and
 * caching it in a static map. The method is synchronized, so concurrent callers get a single
 * instance for each type.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息删除工厂
 */

public class MsgDeleterFactory {
    private static Map<String, MsgDeleter> SMsgDeleter = new HashMap<>();

    public synchronized static MsgDeleter getMsgDeleter(String msgType) {
        MsgDeleter msgDeleter = SMsgDeleter.get(msgType);
        if (msgDeleter != null) {
            return msgDeleter;
        }
        BaseMsgDeleter deleter;
        switch (msgType) {
            case "img":
                deleter = new ImgMsgDeleter();
                break;
            case "mov":
                deleter = new VideoMsgDeleter();
                break;
            case "file":
                deleter = new FileMsgDeleter();
                break;
            case "mix":
                deleter = new MixMsgDeleter();
                break;
            case "note":
                deleter = new NoteMsgDeleter();
                break;
            // Any unrecognized type falls back to image deletion, and that fallback is cached
            // under the unrecognized key, so each such string gets its own ImgMsgDeleter.
            default:
                deleter = new ImgMsgDeleter();
                break;
        }
        SMsgDeleter.put(msgType, deleter);
        return deleter;
    }
}
