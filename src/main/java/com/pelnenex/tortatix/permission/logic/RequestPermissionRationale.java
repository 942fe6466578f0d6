/*
 * Holds the two strings that RequestPermissionRationaleView shows for one permission; both are set
 * in the constructor and only read after that.
 */
package com.pelnenex.tortatix.permission.logic;

public class RequestPermissionRationale {

    private String text;
    private String rationale;

    public RequestPermissionRationale(String text, String rationale) {
        this.text = text;
        this.rationale = rationale;
    }

    public String getText() {
        return text;
    }

    public String getRationale() {
        return rationale;
    }
}
