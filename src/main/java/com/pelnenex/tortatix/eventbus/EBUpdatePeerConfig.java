/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知DeviceAuthenticationActivity启动消息处理
 */
public class EBUpdatePeerConfig {

    public EBUpdatePeerConfig() {
    }

}
