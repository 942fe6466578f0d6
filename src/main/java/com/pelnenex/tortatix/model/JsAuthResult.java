/*
 * Result of a JS auth step: isSuccess starts false and errorMessage null, so an untouched instance
 * reads as a failure with no message.
 */
package com.pelnenex.tortatix.model;

public class JsAuthResult {
    private boolean isSuccess;
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
