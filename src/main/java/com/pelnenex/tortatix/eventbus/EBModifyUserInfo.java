/*
 * Event with public, mutable user fields. The three-argument constructor sets code, name and
 * phone, while the no-argument one leaves everything null.
 */
package com.pelnenex.tortatix.eventbus;

public class EBModifyUserInfo {
    public String mUserCode;
    public String mUserName;
    public String mUserPhone;
    /**
     * No constructor sets this field; it is filled only by assigning it directly.
     */
    public String mNickname;


    public EBModifyUserInfo(String userCode, String userName, String userPhone) {
        mUserCode = userCode;
        mUserName = userName;
        mUserPhone = userPhone;
    }

    public EBModifyUserInfo() {

    }
}
