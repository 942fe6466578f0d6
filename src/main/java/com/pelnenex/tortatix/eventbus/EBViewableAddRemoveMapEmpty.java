/*
 * Event that carries one emptiness flag, set in the constructor.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 可见范围的新增/移除记录是否全部为空
 */
public class EBViewableAddRemoveMapEmpty {
    private boolean mEmpty;

    public EBViewableAddRemoveMapEmpty(boolean empty) {
        mEmpty = empty;
    }
}
