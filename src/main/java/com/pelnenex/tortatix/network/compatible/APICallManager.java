/*
 * Lazily created singleton that forwards tag-based add, cancel and remove of APICall tasks to the
 * shared RequestTracker.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.RequestTracker;

public class APICallManager {

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private volatile static APICallManager mInstance;

    private APICallManager() {
    }

    public static APICallManager get() {
        if (mInstance == null) {
            synchronized (APICallManager.class) {
                if (mInstance == null) {
                    mInstance = new APICallManager();
                }
            }
        }
        return mInstance;
    }

    public void addCall(Object tag, APICall apiCall) {
        RequestTracker.getInstance().addTask(tag, apiCall);
    }

    public void cancel(Object tag) {
        RequestTracker.getInstance().cancelByTag(tag);
    }

    public boolean removeCall(Object tag, APICall apiCall) {
       // Returns whatever RequestTracker reports for the removal.
       return RequestTracker.getInstance().removeTask(tag, apiCall);
    }
}
