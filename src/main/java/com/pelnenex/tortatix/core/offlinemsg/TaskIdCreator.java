/*
 * Hands out increasing int ids starting at 0 from an AtomicInteger, atomically, so concurrent
 * calls get distinct ids until the counter overflows; compare orders two ids by subtraction.
 */
package com.pelnenex.tortatix.core.offlinemsg;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskIdCreator {

    private final AtomicInteger creator;
    public TaskIdCreator() {
        creator = new AtomicInteger();
    }

    public final int compare(int lsh, int rsh) {
        return lsh - rsh;
    }

    public final int createId() {
        return creator.getAndIncrement();
    }
}
