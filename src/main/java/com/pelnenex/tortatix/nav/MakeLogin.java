package com.pelnenex.tortatix.nav;

/**
 * 登录跳转功能委托
 *
 */
public interface MakeLogin {
}
