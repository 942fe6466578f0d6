/*
 * Serializable holder for the account used to log in: the account string, a unique user code and
 * an int paid flag.
 */
package com.pelnenex.tortatix.model;

import java.io.Serializable;

/**
 * <p>
 * Title:UserAccount
 * </p>
 * <p>
 * Description: 登陆时需要的账号信息
 * </p>
 *
 */
public class UserAccount implements Serializable {

    /**
     * 账号(手机号码/电子邮箱)
     */
    private String userAccount;

    /**
     * 1，付费用户；0 免费用户
     */
    private int isVip;
    /**
     * 唯一code
     */
    private String userCode;


    /**
     * Returns the raw int flag; an object built without calling setIsVip reads 0, the free-user
     * value.
     */
    public int getIsVip() {
        return isVip;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserCode() {
        return userCode;
    }


    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
