/*
 * A contact entry that inherits the pinyin sort keys of BaseSortData. It carries either a phone
 * number, in raw, hashed and display forms, or an email marked by isEmail. Relation holds a code,
 * a type and an isPhone int. The two sets of int constants name statuses for friend invites and
 * for company membership; both sets reuse the values 0 to 2, so a stored int alone does not say
 * which set it belongs to.
 */
package com.pelnenex.tortatix.model;

/**
 * 通讯录邀请bean类
 */

public class PhoneContact extends BaseSortData{

    /**
     * 未注册用户
     */
    public static final int UN_REGISTED = 0;
    /**
     * 注册了但是还不是朋友
     */
    public static final int REGISTED_NOT_FRIEND = 1;
    /**
     * 注册了并且是朋友
     */
    public static final int REGISTED_AND_FRIEND = 2;
    /**
     * 重新邀请
     */
    public static final int RE_INVITE = 3;


    private String email;
    private boolean isEmail;//是否是email

    private String username;
    private String phone;   // 手机号
    private String phone16Md5;// 手机号md5之后的结果
    private String phoneFormat;// 用于展示的手机号

    private Relation relation;

    /**
     * Number parts are held as longs, so leading zeros of a national number are not kept.
     */
    private long countryCode;//国家编码
    private long nationalNumber;//国内号码

    public boolean isEmail() {
        return isEmail;
    }

    /**
     * Overloaded with setEmail(String): a boolean argument sets the isEmail flag and a String sets
     * the address. setEmail(null) resolves to the String version, since null can't be a boolean.
     */
    public void setEmail(boolean email) {
        isEmail = email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public long getCountryCode() {
        return countryCode;
    }

    public long getNationalNumber() {
        return nationalNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone16Md5() {
        return phone16Md5;
    }

    public String getPhoneFormat() {
        return phoneFormat;
    }

    public Relation getRelation() {
        return relation;
    }

    public String getUsername() {
        return username;
    }

    public void setCountryCode(long countryCode) {
        this.countryCode = countryCode;
    }

    public void setNationalNumber(long nationalNumber) {
        this.nationalNumber = nationalNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone16Md5(String phone16Md5) {
        this.phone16Md5 = phone16Md5;
    }

    public void setPhoneFormat(String phoneFormat) {
        this.phoneFormat = phoneFormat;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * All three fields default to 0 or null; isPhone is an int, not a boolean.
     */
    public static class Relation {
        private int isPhone;
        private String code;
        private int type;

        public String getCode() {
            return code;
        }

        public int getIsPhone() {
            return isPhone;
        }

        public int getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIsPhone(int isPhone) {
            this.isPhone = isPhone;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * 公司注册的手机号
     */
    public static final int COMPANY_REGISTED_NOT_IN_COMPANY = 1;
    /**
     *  已在公司内
     */
    public static final int COMPANY_REGISTED_IN_COMPANY = 2;
    /**
     * 公司未注册的手机号
     */
    public static final int COMPANY_UN_REGISTED = 0;
}
