/*
 * Creates the small HashMaps that carry analysis event data: one keyed by integer field positions
 * for a full event record, the rest keyed by fixed strings such as "result", "type" and "url".
 * Every call returns a new mutable map, and most builders start from single() and then add
 * entries, so callers may add further keys of their own.
 */
package com.pelnenex.tortatix.utils;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.HashMap;

/**
 * Builds the parameter maps of analysis events (see GetAnalyUtil.eventAction).
 */
public class BuildMapUtil {
    /** Field positions of one event record written by AnalysisWriter. */
    public static final int KEY_TYPE = 0;
    public static final int KEY_PHONE_INFO = 1;
    public static final int KEY_TIME = 2;
    public static final int KEY_EVENT = 3;
    public static final int KEY_EXT = 4;

    /**
     * The time is stored as a decimal string and a null ext becomes "", but other null arguments
     * are stored as null.
     */
    public static HashMap<Integer, String> buildActionMap(String type, String phoneInfo, long time,
                                                          String event, String ext) {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(KEY_TYPE, type);
        map.put(KEY_PHONE_INFO, phoneInfo);
        map.put(KEY_TIME, String.valueOf(time));
        map.put(KEY_EVENT, event);
        map.put(KEY_EXT, ext == null ? "" : ext);
        return map;
    }

    /**
     * Returns a new mutable map so that the other builders can add more keys to it.
     */
    private static HashMap<String, String> single(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Writes the int as a decimal string, so a result of 1 is stored as "1".
     */
    public static HashMap<String, String> getResultMap(int result) {
        return single("result", String.valueOf(result));
    }

    public static HashMap<String, String> getTypeMap(String type) {
        return single("type", type);
    }

    public static HashMap<String, String> getIdMap(String id) {
        return single("id", id);
    }

    /** Where an accepted invite came from. */
    public static HashMap<String, String> buildFromMap(String from) {
        return single("from", from);
    }

    /**
     * Both values come from VersionUtil, stored under "vendor" and "os".
     */
    public static HashMap<String, String> buildLaunch() {
        HashMap<String, String> map = new HashMap<>();
        map.put("vendor", VersionUtil.getVendor());
        map.put("os", VersionUtil.getSysVersion());
        return map;
    }

    public static HashMap<String, String> buildCallWebApi(String url, String result) {
        HashMap<String, String> map = single("url", url);
        map.put("result", result);
        return map;
    }

    /**
     * Takes result before url, the reverse of buildCallWebApi, yet fills the same "url" and
     * "result" keys.
     */
    public static HashMap<String, String> buildDownloadFile(String result, String url) {
        HashMap<String, String> map = single("url", url);
        map.put("result", result);
        return map;
    }

    /** Offline message fetch: count, total time, request time and processing time (ms). */
    public static HashMap<String, String> buildGetData(int size, long totalTime, long requestTime, long dealTime) {
        // All four values are stored as decimal strings under "size", "total", "request" and
        // "deal".
        HashMap<String, String> map = single("size", String.valueOf(size));
        map.put("total", String.valueOf(totalTime));
        map.put("request", String.valueOf(requestTime));
        map.put("deal", String.valueOf(dealTime));
        return map;
    }

    /** Send result of a message: 1 delivered, 0 not delivered. */
    public static HashMap<String, String> getEventMsgMap(ChatMsg chatMsg, int result) {
        HashMap<String, String> map = getResultMap(result);
        // A null chatMsg leaves a map holding only "result".
        if (chatMsg != null) {
            // An empty gcode marks a one-to-one chat (CHAT) and any other value a group (GROUP);
            // cate is copied unchanged.
            map.put("type", TextUtils.isEmpty(chatMsg.getGcode()) ? GetAnalyUtil.CHAT : GetAnalyUtil.GROUP);
            map.put("cate", chatMsg.getCate());
        }
        return map;
    }
}
