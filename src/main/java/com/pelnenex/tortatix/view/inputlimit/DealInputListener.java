package com.pelnenex.tortatix.view.inputlimit;

import android.view.inputmethod.InputConnection;

/**
 * description: 输入监听
 */
public interface DealInputListener {
    /**
     * 监听通过输入的回调
     *
     * @param inputConnection
     */
    InputConnection dealInput(InputConnection inputConnection);
}
