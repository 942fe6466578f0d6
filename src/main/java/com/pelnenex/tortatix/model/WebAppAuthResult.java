/*
 * Holds one boolean web app authorization outcome, which stays false until it is set.
 */
package com.pelnenex.tortatix.model;

/**
 * <p/>
 * Description:WebApp授权结果
 */
public class WebAppAuthResult {

    private boolean auth_result;

    public boolean isAuth_result() {
        return auth_result;
    }

    public void setAuth_result(boolean auth_result) {
        this.auth_result = auth_result;
    }
}
