/*
 * Carries a user code and the memo name now shown for that user.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新群成员界面 群成员备注
 */
public class EBRefreshPersonMemoName {

    public String mUserCode;
    public String mMemoName;

    /**
     * Empty strings rather than null, so a receiver can call string methods on both fields without
     * a null check.
     */
    public EBRefreshPersonMemoName() {
        this.mUserCode = "";
        this.mMemoName = "";
    }

    /**
     * Stores the arguments as given, so null is possible here, unlike the no-argument form.
     */
    public EBRefreshPersonMemoName(String remoteCode, String memoName) {
        this.mUserCode = remoteCode;
        this.mMemoName = memoName;
    }

    public String getmMemoName() {
        return mMemoName;
    }

    public String getmUserCode() {
        return mUserCode;
    }

    public void setmMemoName(String mMemoName) {
        this.mMemoName = mMemoName;
    }

    public void setmUserCode(String mUserCode) {
        this.mUserCode = mUserCode;
    }
}
