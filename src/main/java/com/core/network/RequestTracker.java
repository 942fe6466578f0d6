/*
 * Process-wide registry mapping any tag object to the set of RequestCalls started under it.
 * ApiRequest adds each call in doTask and removes it once a success, error or cancel is delivered.
 * cancelByTag cancels every call still held for a tag and then drops the tag. The single instance
 * is created lazily by double-checked locking on the volatile field.
 */
package com.core.network;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks request calls by tag so that they can be cancelled together.
 */
public class RequestTracker {

    private static volatile RequestTracker instance;
    /**
     * A plain HashMap: only set creation in addTask takes the class lock, and each per-tag set is
     * a synchronized set. A null tag is a valid key.
     */
    private Map<Object, Set<com.core.network.task.RequestCall>> requestsByTag = new HashMap<>();

    private RequestTracker() {

    }

    public static RequestTracker getInstance() {
        if (instance == null) {
            synchronized (RequestTracker.class) {
                if (instance == null) {
                    instance = new RequestTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Add the task corresponding to the tag to a collection
     *
     * @param tag    Registered tags for activities, fragments, etc
     * @param odcall request call
     */
    public void addTask(Object tag, com.core.network.task.RequestCall odcall) {
        Set<com.core.network.task.RequestCall> reqCalls = requestsByTag.get(tag);
        if (reqCalls == null) {
            synchronized (RequestTracker.class) {
                reqCalls = requestsByTag.get(tag);
                if (reqCalls == null) {
                    // Re-read inside the lock so two threads adding under the same new tag end up
                    // sharing one set.
                    reqCalls = Collections.synchronizedSet(new HashSet<com.core.network.task.RequestCall>());
                    requestsByTag.put(tag, reqCalls);
                }
            }
        }
        reqCalls.add(odcall);
    }

    public void cancelByTag(Object tag) {
        Set<com.core.network.task.RequestCall> reqCalls = requestsByTag.get(tag);
        if (reqCalls != null && !reqCalls.isEmpty()) {
            // Iterating a synchronized set requires holding its monitor.
            synchronized (reqCalls) {
                for (com.core.network.task.RequestCall call : reqCalls) {
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
            // After the clear and the tag removal below, removeTask for these calls returns false.
            reqCalls.clear();
        }
        requestsByTag.remove(tag);
    }

    public boolean removeTask(Object tag, com.core.network.task.RequestCall call) {
        Set<com.core.network.task.RequestCall> reqCalls = requestsByTag.get(tag);
        if (reqCalls != null) {
            boolean removed = reqCalls.remove(call);
            // An emptied set is dropped unless the tag is null, so an entry for the null tag stays
            // once it is created.
            if (reqCalls.isEmpty() && tag != null) {
                requestsByTag.remove(tag);
            }
            return removed;
        }
        return false;
    }

}
