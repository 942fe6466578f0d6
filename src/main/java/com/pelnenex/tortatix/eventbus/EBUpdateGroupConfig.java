/*
 * Carries an integer group configuration value, set by the constructor and replaceable through the
 * setter.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 更新实时会话
 */
public class EBUpdateGroupConfig {
    int groupConfig;
    boolean isOpen;
    public EBUpdateGroupConfig(int groupConfig) {
        this.groupConfig = groupConfig;
    }

    public int getGroupConfig() {
        return groupConfig;
    }

    public void setGroupConfig(int groupConfig) {
        this.groupConfig = groupConfig;
    }
}
