/*
 * Holds Runnable callbacks and runs every one of them, walking the list from the last index down
 * to the first.
 */
package app.dispatch;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class CallbackGroup {
    public CallbackGroup() {}

    private final ArrayList<Runnable> items = new ArrayList<>();

    public final void invokeAll() {
        for (int i = CollectionsKt.getLastIndex(items); -1 < i; --i) {
            items.get(i).run();
        }
    }
}
