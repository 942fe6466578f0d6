/*
 * One @-mention target: a user name, an optional nickname and a user code, with AT_ALL_CODE and
 * AT_ALL_NAME as the fixed pair for mentioning everyone.
 */
package com.pelnenex.tortatix.model;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;

public class RemindUserInfo {
    public static final String AT_ALL_CODE = "000000";
    public static final String AT_ALL_NAME = "所有人";
    private String userName;
    private String nickname;
    private String userCode;

    public RemindUserInfo(String userName, String nickname, String userCode) {
        this.userName = userName;
        this.nickname = nickname;
        this.userCode = userCode;
    }

    /**
     * 获取@中要显示的字符串
     *
     * @return 没有nickname（即备注）时只显示用户名<br>
     * 存在nickname时，在用户名后追加带备注的后缀
     */
    public String getAtShowName() {
        // TextUtils.isEmpty treats null and an empty string alike. Otherwise
        // R.string.username_suffix is formatted with the nickname and appended, e.g. name A and
        // nickname B give A followed by the suffix built from B. This needs
        // MyAppApplication.getContext() to return a context.
        if (!TextUtils.isEmpty(nickname)) {
            return userName + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
        } else {
            return userName;
        }
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
