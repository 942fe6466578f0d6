/*
 * Empty class whose instance carries no data, only its type.
 */
package com.pelnenex.tortatix.eventbus.user;

/**
 * eventbus: top和left的头像更新
 */
public class EBNotifyRefreshAvatar {
    public EBNotifyRefreshAvatar() {
    }

}
