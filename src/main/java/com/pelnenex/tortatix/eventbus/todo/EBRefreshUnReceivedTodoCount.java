/*
 * Event whose count is filled through setCount after construction.
 */
package com.pelnenex.tortatix.eventbus.todo;

/**
 * eventbus，刷新待接收的todo数量
 */
public class EBRefreshUnReceivedTodoCount {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
