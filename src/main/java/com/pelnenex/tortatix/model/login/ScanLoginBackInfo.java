package com.pelnenex.tortatix.model.login;

import java.io.Serializable;

/**
 * <p>
 * Title: ScanLoginBackInfo
 * </p>
 * <p>
 * Description:二维码登录，web端传过来的数据<br>
 * <p>
 * 格式为：address,port,transfer_key,isencrypt<br>
 * eg：192.168.0.19,16721,6577654276,0
 * </p>
 */
public final class ScanLoginBackInfo implements Serializable {

    /**
     * Starts as an empty string, not null. setLoginInfo can still store null, so readers should
     * not assume a value.
     */
    private String loginInfo = "";

    /**
     * 获取登录信息值
     *
     * @return string
     */
    public final String getLoginInfo() {
        return this.loginInfo;
    }

    /**
     * 设置登录信息值
     *
     * @param loginInfo 登录信息
     */
    public final void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }
}
