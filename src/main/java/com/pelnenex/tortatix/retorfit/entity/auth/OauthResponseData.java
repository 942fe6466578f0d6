/*
 * Carries the answer to an OAuth request: a status code, an authorization info string and, in the
 * nested UserInfoBean, the user's avatar, name and email. Both classes are plain holders filled
 * through setters, and each toString prints every field for logging.
 */
package com.pelnenex.tortatix.retorfit.entity.auth;

/**
 * Oauth 授权的响应返回数据
 */

public class OauthResponseData {

    /**
     * 授权的结果信息
     */
    private String authInfo;
    /**
     * 授权状态
     */
    private int status;
    /**
     * Null until set; toString then prints userInfo=null instead of failing.
     */
    private UserInfoBean userInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Prints authInfo as is and nests UserInfoBean's own toString, so logging this object
        // writes the user's name and email too.
        return "OauthResponseData{" +
                "status=" + status +
                ", authInfo='" + authInfo + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * 授权用户的个人信息
     */

    public static class UserInfoBean {

        /**
         * The avatar, name and email are stored as given, with no format checks.
         */
        private String avatar;
        private String name;
        private String email;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so a null field shows as 'null' and can be
            // told apart from a missing field only by reading the code.
            return "UserInfoBean{" +
                    "avatar='" + avatar + '\'' +
                    ", name='" + name + '\'' +
                    ", email='" + email + '\'' +
                    '}';
        }
    }
}
