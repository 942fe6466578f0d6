/*
 * Stateless marker; its empty constructor body does nothing.
 */
package com.pelnenex.tortatix.eventbus.group;

/**
 * 类介绍: 关闭群聊资料页
 */
public class EBFinishGroupSettingActivity {
    public EBFinishGroupSettingActivity() {

    }
}
