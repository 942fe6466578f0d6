/*
 * Uses the default constructor, so needToLogin starts false until it is set directly.
 */
package com.pelnenex.tortatix.eventbus.login;

/**
 * 类介绍: 登出成功
 */
public class EBLogoutSuccess {
    public boolean needToLogin;

}
