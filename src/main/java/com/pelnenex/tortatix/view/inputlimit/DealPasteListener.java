package com.pelnenex.tortatix.view.inputlimit;

/**
 * description: 粘贴监听
 */
public interface DealPasteListener {
    /**
     * 监听粘贴
     */
    boolean dealPaste();
}
