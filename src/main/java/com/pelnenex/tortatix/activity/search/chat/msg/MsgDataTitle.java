package com.pelnenex.tortatix.activity.search.chat.msg;

/**
 * 时间分割线：一个月份的标题行
 */
public class MsgDataTitle {
    private String dateString;

    public MsgDataTitle(String dateString) {
        this.dateString = dateString;
    }

    public String getDateString() {
        return dateString;
    }
}
