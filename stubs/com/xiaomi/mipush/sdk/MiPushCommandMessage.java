// Stand-in for the Xiaomi MiPush SDK command result (com.xiaomi.mipush.sdk.MiPushCommandMessage).
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Nothing here sets the fields, so getters give null or 0.
 */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
