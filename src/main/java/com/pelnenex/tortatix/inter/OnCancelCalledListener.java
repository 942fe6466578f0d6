/*
 * A single cancel callback, called from a fragment, that returns a boolean.
 */
package com.pelnenex.tortatix.inter;

public interface OnCancelCalledListener {
    /**
     * <p>Description: 在fragment中调用此方法作为回调</p>
     */
    boolean onCancelCalled();
}
