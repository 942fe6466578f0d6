/*
 * Event that carries one show flag, set in the constructor and read through isShow.
 */
package com.pelnenex.tortatix.eventbus.autostart;

/**
 * 类介绍: 显示或隐藏自启动设置的红点
 */
public class EBAutoStartRedBadge {
    private boolean show;

    public EBAutoStartRedBadge(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
