/*
 * Carries two counts as boxed Integers, so either may be null when never set. The getters return
 * them as they are, so callers must check before unboxing.
 */
package com.velvalia.model;

import java.io.Serializable;

/**
 * 待接收的流程计数
 */
public final class NotReceiveTodoCount implements Serializable {
    private Integer notReceived;

    /**
     * remind是有提醒的流程数量
     */
    private Integer remindNum;


    public final Integer getNotReceived() {
        return notReceived;
    }

    public final Integer getRemindNum() {
        return remindNum;
    }

    public final void setNotReceived(Integer notReceived) {
        this.notReceived = notReceived;
    }

    public final void setRemindNum(Integer remindNum) {
        this.remindNum = remindNum;
    }
}
