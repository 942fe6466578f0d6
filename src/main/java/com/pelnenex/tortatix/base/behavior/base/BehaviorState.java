package com.pelnenex.tortatix.base.behavior.base;

/**
 * 元素的显示，隐藏状态
 */
public enum BehaviorState {

    /**
     * 隐藏
     */
    HIDE,
    /**
     * 进入
     */
    IN,
    /**
     * 退出
     */
    OUT,
    /**
     * 显示
     */
    SHOW
}
