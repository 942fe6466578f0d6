/*
 * Serializable holder for an access token field, with a check for whether a non-empty token is
 * present.
 */
package com.pelnenex.tortatix.network.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DataApiInit implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -3019607557372224908L;

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }


    /**
     * 是否持有 access_token
     */
    public boolean hasToken() {
        // Both null and "" count as no token.
        if (TextUtils.isEmpty(access_token)) {
            return false;
        }
        return true;
    }

}
