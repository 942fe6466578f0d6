package com.pelnenex.tortatix.model;

/**
 * The server's current time.
 */
public class SystemTime {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
