// Stand-in for the vivo push SDK pass-through message (com.vivo.push.model.UnvarnishedMessage).
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
