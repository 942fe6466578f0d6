package com.pelnenex.tortatix.retorfit.filterrequest;

import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one request in flight per (key, type): callers of the same key only register their
 * callback and get the outcome of the request already sent.
 */
public class RequestManager {

    private static final Map<String, ArrayList<BusinessCallback>> sRequests = new HashMap<>();

    private static String buildKey(String key, String type) {
        return type + ":" + key;
    }

    /**
     * Registers the callback under (key, type).
     *
     * @return true when a request for (key, type) is already in flight, false when this is the first
     * one and the caller has to send it
     */
    public static synchronized boolean addRequest(String key, String type, BusinessCallback callback) {
        String requestKey = buildKey(key, type);
        ArrayList<BusinessCallback> callbacks = sRequests.get(requestKey);
        boolean requesting = callbacks != null;
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            sRequests.put(requestKey, callbacks);
        }
        if (callback != null) {
            callbacks.add(callback);
        }
        return requesting;
    }

    /**
     * Ends the request of (key, type) and hands back every callback registered while it was in
     * flight, or null when none is pending.
     */
    public static synchronized ArrayList<BusinessCallback> removeRequest(String key, String type) {
        return sRequests.remove(buildKey(key, type));
    }
}
