/*
 * Records a pending OAuth request, the session id and requesting package name, and stamps it with
 * its creation time so it can expire.
 */
package com.pelnenex.tortatix.retorfit.entity.auth;

/**
 * Oauth授权的请求信息
 */

public class OauthRequestData {

    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 授权的请求包名
     */
    private String oauthPackageName;


    /**
     * 请求时间, 用来判断request是否已经失效
     */
    private long requestTime = System.currentTimeMillis();

    public String getOauthPackageName() {
        return oauthPackageName;
    }

    public long getRequestTime() {
        return requestTime;
    }


    public String getSessionId() {
        return sessionId;
    }


    /**
     * The window is 3 * 60 * 1000 = 180000 ms counted from construction; requestTime has no
     * setter, so an existing object cannot be renewed and must be replaced.
     */
    public boolean isValid() {
        return (System.currentTimeMillis() - requestTime) <= 3 * 60 * 1000;
    }


    public void setOauthPackageName(String oauthPackageName) {
        this.oauthPackageName = oauthPackageName;
    }

    public void setSessionId(String mSessionId) {
        this.sessionId = mSessionId;
    }

}
