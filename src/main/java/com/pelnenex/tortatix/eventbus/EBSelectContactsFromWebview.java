/*
 * Returns the result of a contact picker opened from a web view.
 */
package com.pelnenex.tortatix.eventbus;

public class EBSelectContactsFromWebview {

    private boolean isCanceled;
    private String callbackFunction;
    private String selectedContactJsonStr;

    /**
     * No setters exist, so the cancel flag, callback name and raw JSON text stay fixed after
     * construction. The JSON is kept as a string and not parsed here.
     */
    public EBSelectContactsFromWebview(boolean isCanceled, String callbackFunction, String selectedContactJsonStr) {
        this.isCanceled = isCanceled;
        this.callbackFunction = callbackFunction;
        this.selectedContactJsonStr = selectedContactJsonStr;
    }

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public String getSelectedContactJsonStr() {
        return selectedContactJsonStr;
    }

    public boolean isCanceled() {
        return isCanceled;
    }
}
