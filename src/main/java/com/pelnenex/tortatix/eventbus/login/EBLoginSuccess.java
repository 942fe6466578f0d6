/*
 * Marker type with an empty constructor and no fields.
 */
package com.pelnenex.tortatix.eventbus.login;

/**
 * 类介绍: 登录成功有关
 */
public class EBLoginSuccess {
    public EBLoginSuccess() {
    }
}
