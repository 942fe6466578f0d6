/*
 * Detects rapid repeated calls, such as double taps, and keys them by the call site that invoked
 * it. isRepeatedWithin finds the first stack frame outside this class and builds a key from its
 * class, method and line. Each key's last accepted time is held in a 15-entry LruCache of soft
 * references to instances of this class. A call counts as repeated when it arrives more than 50 ms
 * but less than the interval after the last accepted call from the same site. Repeated calls don't
 * update the stored time.
 */
package com.selrovel.core.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class CallFrequencyGuard {

    /**
     * At most 15 call sites are tracked; once a site is evicted, its next call counts as a first
     * call.
     */
    private static final LruCache<String, SoftReference<CallFrequencyGuard>> recentCalls = new LruCache<>(15);
    private static ReferenceQueue<CallFrequencyGuard> recycledRefs = new ReferenceQueue<>();
    private long timestamp;

    protected CallFrequencyGuard(long timestamp) {
        this.timestamp = timestamp;
    }

    private static CallFrequencyGuard findRecord(String tag) {
        if (tag == null) return null;
        SoftReference<CallFrequencyGuard> ref = recentCalls.get(tag);
        return ref != null && ref.get() != null ? ref.get() : null;
    }

    /**
     * Fallback time shared by all callers when no call-site key could be built.
     */
    private static long lastCallTime;

    public static boolean isRepeatedCall() {
        return isRepeatedWithin(500L);
    }

    public static boolean isRepeatedWithin(long interval) {
        // uptimeMillis doesn't jump with wall-clock changes, so the differences never go negative.
        long current = SystemClock.uptimeMillis();
        String clsName = CallFrequencyGuard.class.getName();
        String key = null;
        try {
            StackTraceElement[] elements = Thread.currentThread()
                    .getStackTrace();
            boolean isCurrentCls = false;
            for (StackTraceElement element : elements) {
                if (isCurrentCls) {
                    if (!clsName.equals(element.getClassName())) {
                        key = element.getClassName() + element.getMethodName() + element.getLineNumber();
                        break;
                    }
                } else {
                    if (clsName.equals(element.getClassName())) {
                        isCurrentCls = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(key)) {
            long diff = current - lastCallTime;
            // Gaps of 50 ms or less are not treated as repeats. With a 500 ms interval, calls 30
            // ms apart both pass, calls 200 ms apart block the second, and calls 600 ms apart both
            // pass.
            if (diff > 50 && diff < interval) {
                return true;
            }
            lastCallTime = current;
            return false;
        }
        CallFrequencyGuard record = findRecord(key);
        if (record != null) {
            long diff = current - record.getTimestamp();
            if (diff > 50 && diff < interval) {
                return true;
            }
        }
        // Only calls that are not repeats get here, so the stored time is always that of the last
        // accepted call, and a blocked call doesn't extend the window.
        recentCalls.put(key, obtainRecord(record, current));
        return false;
    }

    /**
     * 优先复用record对象，没有则尝试从回收队列中取，没有取到则新建。
     */
    private static SoftReference<CallFrequencyGuard> obtainRecord(CallFrequencyGuard record,
                                                                 long timestamp) {
        // A record found in the cache is updated in place. Otherwise the reference queue is
        // polled, and a new record is made if nothing usable comes back.
        if (record == null) {
            Reference reference = recycledRefs.poll();
            if (reference != null) {
                record = (CallFrequencyGuard) reference.get();
            }
        }
        if (record == null) {
            record = new CallFrequencyGuard(timestamp);
        } else {
            record.setTimestamp(timestamp);
        }
        // Each reference is registered with recycledRefs so that it is enqueued once the collector
        // clears it.
        return new SoftReference<>(record, recycledRefs);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
