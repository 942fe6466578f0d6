/*
 * Carries one reason string in a public, mutable field filled by the constructor.
 */
package com.pelnenex.tortatix.eventbus.group;

/**
 * 类介绍: 显示群内被移除的弹窗
 */
public class EBShowDialogByGroupRemove {
    public String removeReason;

    public EBShowDialogByGroupRemove(String removeReason) {
        this.removeReason = removeReason;
    }
}
